/*
 * Static factory methods that build a new wall-time or elapsed-realtime Clock on every call.
 */
package clock;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class ClockModule {
  static Clock wallClock() {
    return new WallClock();
  }

  static Clock elapsedRealtimeClock() {
    return new ElapsedRealtimeClock();
  }
}
