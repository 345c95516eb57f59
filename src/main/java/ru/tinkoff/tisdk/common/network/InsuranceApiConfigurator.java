package ru.tinkoff.tisdk.common.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.garvavio.network.ApiConfigurator;

import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.gateway.Config;

/**
 * Supplies the garvavio network layer with the API base URL and the query parameters sent with
 * every request.
 */
public class InsuranceApiConfigurator implements ApiConfigurator {

    private static final String SESSION_ID_PARAM = "sessionid";

    @Override
    public Uri getApiBaseUrl() {
        return Uri.parse(Config.getBaseUrlTcs() + "api/v1/");
    }

    @Override
    public Map<String, String> getRequestParameters(String endpoint) {
        Map<String, String> parameters = new HashMap<>();
        // The session id is read on every call, so a new session applies from the next request on.
        parameters.put(SESSION_ID_PARAM, ServiceLocator.Companion.instance().getSessionProvider().getSessionId());
        return parameters;
    }
}
