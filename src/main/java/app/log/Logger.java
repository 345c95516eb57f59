/*
 * Static logging facade that forwards error, warn and debug calls, with priorities 4, 3 and 2, to
 * one LogSink chosen at class load. The sink is a reflectively loaded Android implementation when
 * present, otherwise ConsoleLogSink. Calls reach the sink only while the enabled flag is true.
 */
package app.log;

import app.log.sink.ConsoleLogSink;
import app.log.sink.LogSink;

public final class Logger {

    private static final String TAG = "a";
    private static boolean enabled;
    private static LogSink sink;

    static {
        LogSink localSink = createSink();
        if (localSink != null) {
            sink = localSink;
        } else {
            sink = new ConsoleLogSink();
            // This message passes the same enabled check as any other call.
            debug(TAG, "WARNING: Can't find Android Logger, may be you forgot to add core-log-android into your dependencies?");
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        log(4, tr, tag, message);
    }

    public static void warn(String tag, String message) {
        log(3, tag, message);
    }

    public static void debug(String tag, String message) {
        log(2, tag, message);
    }

    private static void log(int priority, String tag, String message) {
        log(priority, null, tag, message);
    }

    private static void log(int priority, Throwable throwable, String tag, String message) {
        if (enabled)
            sink.write(priority, throwable, tag, message);
    }

    /**
     * Reflection keeps the Android logger optional. A missing class, a failed construction or a
     * wrong type all become null and select the console fallback.
     */
    private static LogSink createSink() {
        try {
            return (LogSink) Class.forName("ru.tinkoff.core.log.internal.AndroidLogger").newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
