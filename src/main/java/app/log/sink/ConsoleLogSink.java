/*
 * Prints the third and fourth arguments as "a: b" on standard output, ignoring priority, then any
 * throwable's stack trace.
 */
package app.log.sink;

public class ConsoleLogSink implements LogSink {

    @Override
    public void write(int priority, Throwable throwable, String message, String full) {
        System.out.println(String.format("%s: %s", message, full));
        if (throwable != null)
            throwable.printStackTrace();
    }
}
