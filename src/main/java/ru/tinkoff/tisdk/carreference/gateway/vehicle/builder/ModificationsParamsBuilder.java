/*
 * Builds a query-only request for the modifications of a model in one year. On top of
 * ParamsBuilder's base parameters it sends vehicleType "2", modelId and the year as decimal text,
 * with an empty body.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class ModificationsParamsBuilder extends ParamsBuilder {
    private int year;
    private String modelId;

    public ModificationsParamsBuilder(String modelId, int year) {
        this.year = year;
        this.modelId = modelId;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParameters = super.buildQueryParams();
        queryParameters.put("vehicleType", "2");
        queryParameters.put("modelId", modelId);
        // String.valueOf turns the int year into its decimal text. A year of 0 is still sent, as
        // "0", rather than being omitted.
        queryParameters.put("year", String.valueOf(year));
        return queryParameters;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
