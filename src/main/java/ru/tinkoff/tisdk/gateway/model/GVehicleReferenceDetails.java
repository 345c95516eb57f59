/*
 * Flattens a Vehicle into public fields for a gateway payload, taking make, model, engine, body
 * and gearbox data from its properties and optional rate data from its details. Every field is
 * final and set once in the constructor.
 */
package ru.tinkoff.tisdk.gateway.model;

import ru.tinkoff.tisdk.Vehicle;
import ru.tinkoff.tisdk.carreference.model.VehicleDetails;
import ru.tinkoff.tisdk.carreference.model.VehicleProperties;

@SuppressWarnings("unused")
public class GVehicleReferenceDetails {
    public final int VehicleTypeId;
    public final String VehicleType;

    public final String MakeId;
    public final String Make;
    /**
     * The reliability flags are fixed at true; the constructor takes no value for them.
     */
    private final boolean IsMakeReliable = true;

    public final String ModelId;
    public final String Model;
    private final boolean IsModelReliable = true;

    public final String RateGroup;
    public final Double VehicleAvgPrice;
    public final String RamiCode;
    public final String Modification;

    public final String CaseAndDoors;
    private final boolean IsCaseTypeReliable = true;

    public final String KppId;
    public final String KppName;
    private final boolean IsKppTypeReliable = true;

    private final boolean IsEngineTypeReliable = true;

    /**
     * The properties and their maker, model, engine, autobox and gearbox objects are dereferenced
     * without checks, so each must be non-null. Details may be null.
     */
    public GVehicleReferenceDetails(Vehicle vehicle) {
        final VehicleProperties properties = vehicle.getProperties();
        VehicleTypeId = vehicle.getVehicleTypeId();
        VehicleType = vehicle.getVehicleType();
        MakeId = properties.getMaker().getId();
        Make = properties.getMaker().getName();
        ModelId = properties.getModel().getId();
        Model = properties.getModel().getName();
        final VehicleDetails details = vehicle.getDetails();
        // With no details, RateGroup, VehicleAvgPrice and RamiCode all stay null, while the other
        // fields are still filled.
        RateGroup = details == null ? null : details.getGroupId();
        VehicleAvgPrice = details == null ? null : details.getPrice();
        RamiCode = details == null ? null : details.getRsaCode();
        // Modification holds the engine id and CaseAndDoors holds the autobox id.
        Modification = properties.getEngine().getId();
        CaseAndDoors = properties.getAutobox().getId();
        KppId = properties.getGearbox().getId();
        KppName = properties.getGearbox().getName();
    }
}
