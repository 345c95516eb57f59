package analytics;

/**
 * Interface for logging custom events and setting properties
 */
public interface AnalyticsTracker {

    /**
     * Sets property value on all listeners
     *
     * @param name The name of property
     * @param value The property value. Must be @e boolean, {@link java.lang.String},
     *              primitive or {@link java.lang.Number} or array of these types
     */
    void setProperty(String name, Object value);

    /**
     * Logs custom event
     *
     * @param event An event to log
     */
    void dispatch(AnalyticsEvent event);
}
