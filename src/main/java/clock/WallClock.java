/*
 * Clock that reports current wall time in milliseconds since the Unix epoch.
 */
package clock;

import com.google.android.datatransport.runtime.time.Clock;

public class WallClock implements Clock {
  @Override
  public long a() {
    return System.currentTimeMillis();
  }
}
