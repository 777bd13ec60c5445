/*
 * Maps the three listed e constants to the integers 0, 1 and 2, and back again. A static block
 * fills the HashMap first and then mirrors each entry into the SparseArray, so both lookups agree.
 * toValue throws IllegalStateException for an unmapped constant, and fromValue throws
 * IllegalArgumentException for any other integer, such as 3.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import n0.e;

/**
 * Mapping Priority to numerical value
 *
 */


public abstract class PriorityMapping {

  private static SparseArray valueToPriority = null;
  private static HashMap priorityToValue = null;

  static {

    valueToPriority = new SparseArray();
    priorityToValue = new HashMap();
    priorityToValue.put(e.DEFAULT, Integer.valueOf(0));
    priorityToValue.put(e.VERY_LOW, Integer.valueOf(1));
    priorityToValue.put(e.HIGHEST, Integer.valueOf(2));
    Iterator keyIterator = priorityToValue.keySet().iterator();
    while (keyIterator.hasNext()) {
      e priority = (e) keyIterator.next();
      // HashMap key order is not fixed, but SparseArray.append still places a key correctly when
      // it arrives out of order.
      valueToPriority.append(((Integer) priorityToValue.get(priority)).intValue(), priority);
    }

  }

  public static int toValue(e priority) {
    Integer value = (Integer) priorityToValue.get(priority);
    if (value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return value.intValue();
  }

  public static e fromValue(int priorityValue) {
    e priority = (e) valueToPriority.get(priorityValue);
    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
    return priority;
  }

}
