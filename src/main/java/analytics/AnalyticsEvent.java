package analytics;

/**
 * Interface for analytics event, such as user login/logout, property setting and specific event logging
 * Each implementation should override {@link #dispatch(AnalyticsListener)} method and call
 * corresponding listener method
 */
public interface AnalyticsEvent {
    /**
     * Called once for each listener. The implementation chooses which listener method to call.
     */
    void dispatch(AnalyticsListener listener);
}
