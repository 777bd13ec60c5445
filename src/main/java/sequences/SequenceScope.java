/*
 * Declares yieldValue and yieldAll for subclasses. yieldAllSequence feeds a sequence's iterator to
 * yieldAll, returns that result when it equals l3.b_2.c(), and otherwise returns o_2.a.
 */
package sequences;

import h3.o_2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.sequences.Sequence;

public abstract class SequenceScope {

   public final Object yieldAllSequence(Sequence sequence, Continuation continuation$completion) {
      Object result = this.yieldAll(sequence.iterator(), continuation$completion);
      Object suspended = l3.b_2.c();
      return result == suspended?result: o_2.a;
   }

   public abstract Object yieldValue(Object value, Continuation continuation);

   public abstract Object yieldAll(Iterator iterator, Continuation continuation);
}
