/*
 * Clock that reports milliseconds since device boot, deep sleep included, through
 * SystemClock.elapsedRealtime().
 */
package clock;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

public class ElapsedRealtimeClock implements Clock {
  @Override
  public long a() {
    return SystemClock.elapsedRealtime();
  }
}
