/*
 * Builds a query-only request for the years available for a model. It sends ParamsBuilder's base
 * parameters plus vehicleType "2" and the modelId, with an empty body.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class YearsParamsBuilder extends ParamsBuilder {

    private String modelId;

    public YearsParamsBuilder(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParameters = super.buildQueryParams();
        queryParameters.put("vehicleType", "2");
        // modelId is sent as given, with no empty check, unlike the optional term in the search
        // builders.
        queryParameters.put("modelId", modelId);
        return queryParameters;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
