/*
 * Sends analytics calls out to a list of listeners and runs every delivery on the main thread.
 * Adding listeners and setting properties must happen on that thread or they throw. Events
 * dispatched from any other thread are wrapped in a message for a handler on the main looper, and
 * that handler calls dispatch again on the main thread. setProperty and dispatch both read the
 * enabled flag first and drop the call when it is false.
 */
package analytics;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class MainThreadTracker implements AnalyticsTracker {

    private final List<AnalyticsListener> listeners = new ArrayList<>();
    private volatile boolean enabled = true;
    private final Handler handler = new DispatchHandler(Looper.getMainLooper());
    private String screen;

    /**
     * Adds new analytics listener. If the listener is already added,
     * method does nothing.
     *
     * @param listener The listener to add
     */
    public void addListener(AnalyticsListener listener) {
        checkMainThread();
        // The duplicate check uses equals, so adding a listener again keeps its first position in
        // the delivery order.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void setProperty(String name, Object value) {
        if (!enabled) return;
        checkMainThread();
        // A null value, or a value of an unsupported type such as a plain Object, is dropped
        // without notice.
        if (!ValueChecker.isSupported(value)) return;
        for (AnalyticsListener listener : listeners) {
            listener.onProperty(name, value);
        }
    }

    @SuppressLint("WrongThread")
    @Override
    public void dispatch(AnalyticsEvent event) {
        if (event == null) return;
        if (!enabled) return;
        // The event travels as the message object. handleMessage calls dispatch again on the main
        // thread, so the enabled flag is checked a second time there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // dispatch to main thread
            Message.obtain(handler, 0, event).sendToTarget();
        } else {
            for (AnalyticsListener listener : listeners) {
                event.dispatch(listener);
            }
        }
    }

    public void setScreen(String screen) {
        for (AnalyticsListener listener : listeners) {
            listener.onScreen(screen);
        }
        this.screen = screen;
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("This method must be called on the main thread");
        }
    }

    private final class DispatchHandler extends Handler {

        DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            dispatch((AnalyticsEvent) msg.obj);
        }
    }
}
