// Stand-in for the Amplitude SDK (com.amplitude.api, an analytics service, not here).
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
