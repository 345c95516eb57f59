/*
 * Supplies a base URI and, for a given type string, a map of request parameters; DADATA_BASE_URL
 * holds a default base address.
 */
package ru.tinkoff.core.smartfields.api.api;

import android.net.Uri;

import java.util.Map;

public interface SmartFieldsApiConfigurator {

    String DADATA_BASE_URL = "https://api.bank.example/dadata/suggestions/api/4_1/rs/suggest/";

    Uri getApiBaseUrl();

    Map<String, String> getRequestParameters(String type);

}
