/*
 * Wraps the splash layout's root with no child lookups, so bind cannot fail for a missing view and
 * accepts a root of any View type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrino.five.R;

/**
 * Typed reference to the root of activity_splash; the screen reads no child view.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final View rootView;

  private ActivitySplashBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attachment happens below
    // when requested.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // No lookup or cast, so rootView is stored as given.
    return new ActivitySplashBinding(rootView);
  }
}
