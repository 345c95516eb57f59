/*
 * Forwards analytics callbacks to the Amplitude client obtained from Amplitude.getInstance() and
 * initialized with the given token. Events and screens become logged events, and user ids are set
 * on the client. Each property is wrapped in its own Identify, with the value's type deciding
 * which setter is used.
 */
package analytics2;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import java.lang.reflect.Array;
import java.util.Map;

import analytics.AnalyticsListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmplitudeAnalytics implements AnalyticsListener {
    private final AmplitudeClient client;

    public AmplitudeAnalytics(Context context, String token) {
        client = Amplitude.getInstance();
        client.initialize(context, token);
    }

    @Override
    public void onEvent(String key, Map<String, ?> values) {
        // A null or empty map is sent as null, so the event carries no properties rather than an
        // empty object.
        final JSONObject map = values == null || values.isEmpty()
                ? null
                : new JSONObject(values);

        client.logEvent(key, map);
    }

    @Override
    public void onUserId(String userId) {
        client.setUserId(userId);
    }

    @Override
    public void onProperty(String key, Object value) {
        Identify properties = new Identify();
        // The value must be non-null, because getClass is called on it before any check.
        final Class<?> type = value.getClass();

        if (type == String.class) {
            properties.set(key, (String) value);
        } else if (type == Boolean.class) {
            properties.set(key, (boolean) value);
        } else if (value instanceof Number) {
            Number val = (Number)value;

            // Whole numbers are sent as long, fractional ones as double
            if (val.doubleValue() % 1 != 0) {
                properties.set(key, val.doubleValue());
            } else {
                properties.set(key, val.longValue());
            }
        } else if (type.isArray()) {
            // Reflection handles arrays of any component type, primitive ones included, and boxes
            // each element as it is read.
            int length = Array.getLength(value);
            JSONArray array = new JSONArray();

            for (int i = 0; i < length; i++) {
                array.put(Array.get(value, i));
            }

            properties.set(key, array);
        } else {
            // Any other object is sent as its toString text.
            properties.set(key, value.toString());
        }

        client.identify(properties);
    }

    @Override
    public void onScreen(String screenName) {
        // A screen is logged as an event named after the screen, with no properties.
        client.logEvent(screenName, null);
    }

    @Override
    public void onReset() {

    }
}
