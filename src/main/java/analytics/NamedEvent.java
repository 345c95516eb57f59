package analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom analytics event
 */
public class NamedEvent implements AnalyticsEvent {

    protected final String name;
    protected final Map<String, Object> params;

    protected NamedEvent(String name) {
        // The empty map is copied into a HashMap, so putParam still works later.
        this(name, Collections.emptyMap());
    }

    @Override
    public void dispatch(AnalyticsListener listener) {
        listener.onEvent(name, params);
    }

    protected NamedEvent(String name, Map<String, Object> params) {
        this.name = name;
        // Copies the map, so later changes on either side do not affect the other.
        this.params = new HashMap<>(params);
    }

    /**
     * Adds parameter to event if its value is supported
     *
     * @param name Name of parameter
     * @param value Parameter value
     */
    public void putParam(String name, Object value) {
        // Null or unsupported values are skipped without an error.
        if (ValueChecker.isSupported(value)) {
            params.put(name, value);
        }
    }

    /**
     * Creates new instance of event with specified name
     *
     * @param name The name of event
     * @return New {@link NamedEvent} instance
     */
    public static NamedEvent of(String name) {
        return new NamedEvent(name);
    }

    public static NamedEvent of(String name, Map<String, Object> params) {
        return new NamedEvent(name, params);
    }
}
