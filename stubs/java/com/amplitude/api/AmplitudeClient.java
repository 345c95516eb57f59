// Stand-in for the Amplitude SDK (com.amplitude.api, an analytics service, not here): takes the calls and sends nothing.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONObject;

public class AmplitudeClient {
    AmplitudeClient() {
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public AmplitudeClient setUserId(String userId) {
        return this;
    }

    public void identify(Identify identify) {
    }
}
