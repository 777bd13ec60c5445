/*
 * One shared instance whose a(int) returns that same instance for any n, with iteration handed to
 * x_2.a. The private constructor keeps INSTANCE the only one.
 */
package sequences;

import java.util.Iterator;

import kotlin.collections.x_2;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

final class EmptySequence implements Sequence, DropTakeSequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public EmptySequence a(int n) {
      return INSTANCE;
   }

   @Override
   public Iterator iterator() {
      return x_2.a;
   }

   private EmptySequence() {
   }

}
