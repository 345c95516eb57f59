/*
 * Builds a query-only request for the maker list. It sends ParamsBuilder's base parameters plus
 * vehicleType "2", an optional term and a "top" value of "1000", with an empty body.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class MakersParamsBuilder extends ParamsBuilder {
    private static final String TYPE_VEHICLE_CAR = "2";
    private static final String TOP_MAX = "1000";
    private static final String KEY_PARAM_VEHICLE_TYPE = "vehicleType";
    private static final String KEY_TOP = "top";
    private String query;

    public MakersParamsBuilder(String query) {
        this.query = query;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParameters = super.buildQueryParams();
        // Map.put replaces any value the base map already holds under the same key, so vehicleType
        // and top always end up with this class's values.
        queryParameters.put(KEY_PARAM_VEHICLE_TYPE, TYPE_VEHICLE_CAR);
        // The term key is added only when the query has text, so an empty query sends no term at
        // all. A null query throws NullPointerException on isEmpty.
        if (!this.query.isEmpty()) queryParameters.put("term", this.query);
        queryParameters.put(KEY_TOP, TOP_MAX);
        return queryParameters;
    }

    @Override
    public String buildBodyParams() throws Exception {
        return "";
    }
}
