/*
 * Builds a query-only request for the models of one maker. It sends the base parameters plus
 * vehicleType "2", the makerId, an optional term and top "1000", with an empty body. Unlike the
 * other search builders, its fields are final and its buildBodyParams declares no exception.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class ModelsParamsBuilder extends ParamsBuilder {
    private static final String KEY_PARAM_VEHICLE_TYPE = "vehicleType";
    private static final String KEY_PARAM_MAKER_ID = "makerId";
    private static final String KEY_TOP = "top";
    private static final String TYPE_VEHICLE_CAR = "2";
    private static final String TOP_MAX = "1000";

    private final String query;
    private final String makerId;

    public ModelsParamsBuilder(String query, String makerId) {
        this.query = query;
        this.makerId = makerId;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParameters = super.buildQueryParams();
        queryParameters.put(KEY_PARAM_VEHICLE_TYPE, TYPE_VEHICLE_CAR);
        // makerId is put without any check. Whether a null value is accepted depends on the map
        // returned by the base class.
        queryParameters.put(KEY_PARAM_MAKER_ID, makerId);
        // A null query throws NullPointerException on isEmpty, so callers must pass an empty
        // string to mean no term.
        if (!this.query.isEmpty()) queryParameters.put("term", this.query); // do not add empty string param
        queryParameters.put(KEY_TOP, TOP_MAX);
        return queryParameters;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
