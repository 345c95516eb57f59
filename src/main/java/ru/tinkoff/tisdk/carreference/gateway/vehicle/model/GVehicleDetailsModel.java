package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * JSON body of the vehicle details call, written by Gson from these fields.
 */
public class GVehicleDetailsModel {
    private final String ModelId;
    private final int Year;
    private final String EngineId;
    private final String AutoboxId;
    private final String GearboxId;
    private final String Region;

    public GVehicleDetailsModel(String modelId, int year, String engineId, String autoboxId, String gearboxId, String region) {
        ModelId = modelId;
        Year = year;
        EngineId = engineId;
        AutoboxId = autoboxId;
        GearboxId = gearboxId;
        Region = region;
    }
}
