/*
 * Builds the request for vehicle details. The six constructor values are wrapped in a
 * GVehicleDetailsModel, and Gson serializes that model into the JSON body. The query parameters
 * are left exactly as ParamsBuilder supplies them.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.builder;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GVehicleDetailsModel;

public class DetailsParamsBuilder extends ParamsBuilder {
    private String modelId;
    private String autoboxId;
    private String engineId;
    private String gearboxId;
    private int year;
    private String region;

    public DetailsParamsBuilder(String modelId, int year, String autoboxId, String engineId, String gearboxId, String region) {
        this.modelId = modelId;
        this.autoboxId = autoboxId;
        this.engineId = engineId;
        this.gearboxId = gearboxId;
        this.year = year;
        this.region = region;
    }

    @Override
    public String buildBodyParams() throws Exception {
        Gson gson = new Gson();
        // The arguments go in with engineId before autoboxId, which differs from this class's own
        // constructor order. Keep this order aligned with GVehicleDetailsModel's constructor: all
        // three ids are Strings, so a swap would still compile and would silently send the wrong
        // ids.
        GVehicleDetailsModel model = new GVehicleDetailsModel(modelId, year, engineId, autoboxId, gearboxId, region);

        return gson.toJson(model);
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> queryParams = super.buildQueryParams();
        return queryParams;
    }
}
