/*
 * Factory that hands out one shared instance; get() and the static provideWallClock() each return
 * a new wall-time Clock from ClockModule, checked by NullCheck.
 */
package clock;

import checks.NullCheck;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;

public final class WallClockFactory implements Factory<Clock> {
  public static WallClockFactory create() {
    return WallClockHolder.INSTANCE;
  }

  public static Clock provideWallClock() {
    return (Clock) NullCheck.checkNotNull(
        ClockModule.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideWallClock();
  }

  private static abstract class WallClockHolder {
    /**
     * Built once, on the first create() call, through JVM class initialization.
     */
    private static final WallClockFactory INSTANCE = new WallClockFactory();
  }
}
