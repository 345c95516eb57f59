package analytics;

import java.util.Map;

/**
 * Listener interface for distribute received analytics events
 */
public interface AnalyticsListener {

    /**
     * Clears per-user state. LogoutEvent calls it after the Logout event.
     */
    void onReset();

    void onScreen(String name);

    void onProperty(String name, Object value);

    void onEvent(String name, Map<String, ?> properties);

    void onUserId(String id);
}
