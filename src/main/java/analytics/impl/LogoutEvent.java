package analytics.impl;

import analytics.AnalyticsListener;
import analytics.NamedEvent;

/**
 * Event that logs user logout. When {@link #dispatch(AnalyticsListener)} is called, it
 * dispatches this event and then calls {@link AnalyticsListener#onReset()} method
 */
public class LogoutEvent extends NamedEvent {

    protected LogoutEvent() {
        super("Logout");
    }

    @Override
    public void dispatch(AnalyticsListener listener) {
        // Order matters: the Logout event reaches the listener before onReset clears its state.
        super.dispatch(listener);
        listener.onReset();
    }

    /**
     * Creates new instance of logout event
     *
     * @return New {@link LogoutEvent} instance
     */
    public static LogoutEvent create() {
        return new LogoutEvent();
    }
}
