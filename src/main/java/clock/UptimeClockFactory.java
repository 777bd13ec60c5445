/*
 * Factory that hands out one shared instance; get() builds a fresh elapsed-realtime Clock through
 * ClockModule on every call and passes it to NullCheck.checkNotNull.
 */
package clock;

import checks.NullCheck;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;

public final class UptimeClockFactory implements Factory<Clock> {
  public static UptimeClockFactory create() {
    return UptimeClockHolder.INSTANCE;
  }

  public static Clock provideUptimeClock() {
    return (Clock) NullCheck.checkNotNull(
        ClockModule.elapsedRealtimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideUptimeClock();
  }

  private static abstract class UptimeClockHolder {
    /**
     * Created once, when create() first touches this holder class, because the JVM initializes
     * classes lazily.
     */
    private static final UptimeClockFactory INSTANCE = new UptimeClockFactory();
  }
}
