/*
 * An event with no name that turns each of its parameters into a listener property instead of
 * calling onEvent. It starts empty and is filled through putParam, which keeps only supported
 * values.
 */
package analytics.impl;

import java.util.Collections;
import java.util.Map;

import analytics.AnalyticsListener;
import analytics.NamedEvent;

/**
 * Event that sends only its params as properties
 */
public class ParamsEvent extends NamedEvent {

    protected ParamsEvent(Map<String, Object> params) {
        super(null, params);
    }

    @Override
    public void dispatch(AnalyticsListener listener) {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            listener.onProperty(e.getKey(), e.getValue());
        }
    }

    public static ParamsEvent create() {
        return new ParamsEvent(Collections.emptyMap());
    }
}
