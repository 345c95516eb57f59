/*
 * Base class for request parameter builders: subclasses supply the request body through
 * buildBodyParams, while the default query map holds a single origin entry. Subclasses can call
 * createIntegrationId to get a short random identifier.
 */
package ru.tinkoff.tisdk.carreference.gateway.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class ParamsBuilder {

    private static final String UUID_DELIMITER = "-";
    private static final int INTEGRATION_ID_LENGTH = 9;

    protected static final String VALUE_ORIGIN = "fines";
    protected static final String VALUE_TISDK_ORIGIN = "tisdk";
    protected static final String KEY_ORIGIN = "origin";
    protected static final String KEY_INTEGRATION_ID = "IntegrationId";

    public abstract String buildBodyParams() throws Exception;

    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_ORIGIN, VALUE_ORIGIN);
        return params;
    }

    protected String createIntegrationId() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four dashes from a random UUID leaves 32 lowercase hex characters, so
        // substring(0, 9) cannot go out of range, and each call returns 9 freshly random hex
        // characters.
        return uuid.replaceAll(UUID_DELIMITER, "").substring(0, INTEGRATION_ID_LENGTH);
    }

}
