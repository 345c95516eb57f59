/*
 * Builds a ping request that carries only the base query parameters from ParamsBuilder and an
 * empty body.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class PingParamsBuilder extends ParamsBuilder {

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
