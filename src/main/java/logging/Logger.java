/*
 * Static front for logging through Timber. install stores the formatter and plants it. Every
 * public method first sets a one-time tag naming its caller, then logs through Timber's tree, so
 * all planted trees receive the line.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log, written through Timber. Nothing is logged until install plants a formatter; each
 * line is then tagged with the calling code's stack frame as the formatter describes it.
 */
public final class Logger {

    /**
     * Read by tagged; while it is null, lines go out without a caller tag.
     */
    private static LogFormatter formatter;

    private Logger() {
    }

    /**
     * Timber's debug tree; override createStackElementTag to shape the tag of each line.
     */
    public static class LogFormatter extends Timber.DebugTree {
        @Override
        protected String createStackElementTag(StackTraceElement element) {
            return super.createStackElementTag(element);
        }
    }

    public static void install(LogFormatter logFormatter) {
        formatter = logFormatter;
        Timber.plant(logFormatter);
    }

    /**
     * Tags the next line with the frame of the code that called the public method.
     */
    private static Timber.Tree tagged() {
        LogFormatter current = formatter;
        if (current != null) {
            // Index 2 skips tagged and the public method that called it, reaching that method's
            // caller; the tag applies only to the next line logged on this thread.
            Timber.tag(current.createStackElementTag(new Throwable().getStackTrace()[2]));
        }
        return Timber.asTree();
    }

    public static void debug(String message) {
        tagged().d(message);
    }

    public static void info(String message) {
        tagged().i(message);
    }

    public static void warn(Throwable throwable, String message) {
        tagged().w(throwable, message);
    }

    public static void warn(Throwable throwable) {
        tagged().w(throwable);
    }

    public static void error(Throwable throwable, String message) {
        tagged().e(throwable, message);
    }

    public static void error(Throwable throwable) {
        tagged().e(throwable);
    }
}
