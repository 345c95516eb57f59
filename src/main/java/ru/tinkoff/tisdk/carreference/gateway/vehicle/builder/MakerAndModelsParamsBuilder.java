/*
 * Builds a query-only request for the combined maker and model search. It adds vehicleType "2" to
 * ParamsBuilder's base parameters, adds vehicleName only when the query has text, and sends an
 * empty body.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class MakerAndModelsParamsBuilder extends ParamsBuilder {
    private static final String KEY_PARAM_VEHICLE_TYPE = "vehicleType";
    private static final String TYPE_VEHICLE_CAR = "2";
    private String query;

    public MakerAndModelsParamsBuilder(String query) {
        this.query = query;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParameters = super.buildQueryParams();
        queryParameters.put(KEY_PARAM_VEHICLE_TYPE, TYPE_VEHICLE_CAR);
        // An empty query leaves vehicleName out entirely rather than sending it blank. A null
        // query makes isEmpty throw NullPointerException here.
        if (!this.query.isEmpty()) queryParameters.put("vehicleName", query);
        return queryParameters;
    }

    @Override
    public String buildBodyParams() throws Exception {
        return "";
    }
}
