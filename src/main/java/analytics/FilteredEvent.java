package analytics;

/**
 * Event that delivers the call to the {@code event}
 * if the filter {@code filter} allow this
 */
public class FilteredEvent implements AnalyticsEvent {

    /**
     * Checked separately for each listener.
     */
    public interface EventFilter {

        boolean accept(AnalyticsListener listener);
    }

    protected final EventFilter filter;
    protected final AnalyticsEvent event;

    protected FilteredEvent(AnalyticsEvent event, EventFilter filter) {
        this.filter = filter;
        this.event = event;
    }

    @Override
    public void dispatch(AnalyticsListener listener) {
        // A listener the filter rejects receives nothing from the wrapped event.
        if (filter.accept(listener)) {
            event.dispatch(listener);
        }
    }

    public static AnalyticsEvent of(AnalyticsEvent event, EventFilter filter) {
        return new FilteredEvent(event, filter);
    }
}
