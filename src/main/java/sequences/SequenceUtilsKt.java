/*
 * A static facade over the sequence helpers: each method makes one call to i_2, k_2 or m_2 with
 * its arguments unchanged and returns that result. Ordering, laziness and the handling of empty
 * input therefore come from those helpers. The class also extends m_2.
 */
package sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public abstract class SequenceUtilsKt extends m_2 {
   public static Sequence buildSequence(Function2 block) {
      return i_2.b(block);
   }

   public static Sequence asSequence(Iterator value) {
      return k_2.c(value);
   }

   public static Sequence generateSequence(Object seedFunction, Function1 nextFunction) {
      return k_2.e(seedFunction, nextFunction);
   }

   public static Iterable asIterable(Sequence receiver) {
      return m_2.f(receiver);
   }

   public static Sequence drop(Sequence receiver, int n) {
      return m_2.g(receiver, n);
   }

   public static Object first(Sequence receiver) {
      return m_2.j(receiver);
   }

   /**
    * All nine arguments go to m_2.m in the same order; n and extra are not read here.
    */
   public static String joinToString(Sequence receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int n, Object extra) {
      return m_2.m(receiver, separator, prefix, postfix, limit, truncated, transform, n, extra);
   }

   public static Sequence map(Sequence receiver, Function1 transform) {
      return m_2.n(receiver, transform);
   }

   public static Sequence filter(Sequence receiver, Function1 predicate) {
      return m_2.o(receiver, predicate);
   }

   public static List toList(Sequence receiver) {
      return m_2.q(receiver);
   }
}
