/*
 * Output target for Logger: receives a priority, an optional throwable and two strings.
 */
package app.log.sink;

public interface LogSink {

    void write(int priority, Throwable throwable, String message, String full);
}
