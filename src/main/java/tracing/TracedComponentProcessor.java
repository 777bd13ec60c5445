/*
 * Rebuilds a registrar's component list, keeping its order and count. When a component's i()
 * returns a non-null string, the component is replaced by the result of its t() call with a lambda
 * that goes through createWithTrace, using that string as the span. All other components are added
 * unchanged.
 */
package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentProcessor implements ComponentRegistrarProcessor {
    // Runs the component's original factory inside a named trace section.
    private static Object createWithTrace(String span, Component actual, ComponentContainer container) {
        // The finally block pairs end() with begin() even if the call throws.
        try {
            TraceSection.begin(span);
            return actual.h().a(container);
        } finally {
            TraceSection.end();
        }
    }

    @Override
    public List a(ComponentRegistrar registrar) {
        List<Component> components = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            String span = component.i();
            if (span != null) {
                // component is reassigned on the next line, so the lambda captures this
                // effectively final copy, which still refers to the unwrapped component.
                Component original = component;
                component = component.t((container) -> createWithTrace(span, original, container));
            }
            components.add(component);
        }
        return components;
    }
}
