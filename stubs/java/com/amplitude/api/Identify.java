// Stand-in for the Amplitude SDK (com.amplitude.api, an analytics service, not here): user properties to set.
package com.amplitude.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    private final JSONObject properties = new JSONObject();

    public Identify set(String property, String value) {
        return put(property, value);
    }

    public Identify set(String property, boolean value) {
        return put(property, value);
    }

    public Identify set(String property, double value) {
        return put(property, value);
    }

    public Identify set(String property, long value) {
        return put(property, value);
    }

    public Identify set(String property, JSONArray value) {
        return put(property, value);
    }

    /**
     * The real SDK logs a JSONException and ignores a property already set; this stub throws and
     * overwrites instead.
     */
    private Identify put(String property, Object value) {
        try {
            properties.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
