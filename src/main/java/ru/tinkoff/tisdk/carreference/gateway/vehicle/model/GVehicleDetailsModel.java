package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * The body of the vehicle details request, sent as JSON with these field names.
 */
public class GVehicleDetailsModel {
    public String ModelId;
    public int Year;
    public String EngineId;
    public String AutoboxId;
    public String GearboxId;
    public String Region;

    public GVehicleDetailsModel(String modelId, int year, String engineId, String autoboxId, String gearboxId, String region) {
        ModelId = modelId;
        Year = year;
        EngineId = engineId;
        AutoboxId = autoboxId;
        GearboxId = gearboxId;
        Region = region;
    }
}
