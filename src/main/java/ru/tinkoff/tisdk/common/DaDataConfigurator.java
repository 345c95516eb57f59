package ru.tinkoff.tisdk.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import me.gardavia.di2.BackendAddress;

/**
 * Where the DaData suggest providers of the insurance forms send their requests (the same base
 * address as DaDataGatewayImpl) and the headers they send: JSON both ways.
 */
public final class DaDataConfigurator {

    private static final String BASE_URL = "https://api.example/dadata/suggestions/api/4_1/rs/suggest/";

    private DaDataConfigurator() {
    }

    /** The base address with the endpoint appended, e.g. "fio" or "email". */
    public static Uri getEndpoint(String endpoint) {
        return Uri.parse(BackendAddress.of(BASE_URL)).buildUpon().appendPath(endpoint).build();
    }

    public static Map<String, String> getBaseHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-type", "application/json");
        return headers;
    }
}
