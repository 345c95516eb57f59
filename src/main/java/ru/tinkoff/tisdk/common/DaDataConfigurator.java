package ru.tinkoff.tisdk.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;

/**
 * Address and headers of the DaData suggest endpoints that the SDK's suggest providers query.
 */
public final class DaDataConfigurator {

    private DaDataConfigurator() {
    }

    public static Uri getEndpoint(String endpoint) {
        return Uri.parse(SmartFieldsApiConfigurator.DADATA_BASE_URL + endpoint);
    }

    public static Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-type", "application/json");
        return headers;
    }
}
