/*
 * Builds a query-only request asking whether a diagnostic card is needed. The effective date, VIN
 * and vehicle year come from the caller. The transit flag, driver category, vehicle type, usage
 * and maximum weight are fixed, so every request describes a vehicle of type "Car" in personal use
 * with a 3500 maximum weight. The body is always empty.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import ru.tinkoff.tisdk.Vehicle;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

public class DiagnosticCardNeedParamsBuilder extends ParamsBuilder {

    private static final String DEFAULT_VALUE_VEHICLE_TYPE = "Car";
    private static final String DEFAULT_VALUE_VEHICLE_USAGE = "personal";
    private static final String DEFAULT_VALUE_CATEGORY_DRIVER = "B";
    private static final String DEFAULT_VALUE_MAX_WEIGHT = "3500";

    private static final String KEY_EFFECTIVE_DATE = "effectiveDate";
    private static final String KEY_VIN = "VIN";
    private static final String KEY_TRANSIT_TECH_INSPECTION = "isTransitForTechInspection";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_VEHICLE_TYPE = "vehicleType";
    private static final String KEY_VEHICLE_USAGE = "vehicleUsage";
    private static final String KEY_MAX_WEIGHT = "maxWeight";
    private static final String KEY_YEAR = "year";

    private static final String FORMAT_DATE_PARAM = "yyyy-MM-dd";


    private Vehicle vehicle;
    private VehicleDocument vehicleDocument;
    private Date effectiveDate;

    public DiagnosticCardNeedParamsBuilder(Date effectiveDate, Vehicle vehicle, VehicleDocument vehicleDocument) {
        this.effectiveDate = effectiveDate;
        this.vehicle = vehicle;
        this.vehicleDocument = vehicleDocument;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        Map<String, String> map = super.buildQueryParams();

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared; that
        // class is not thread-safe. The pattern yields a zero-padded year-month-day string.
        map.put(KEY_EFFECTIVE_DATE, new SimpleDateFormat(FORMAT_DATE_PARAM, Locale.getDefault()).format(effectiveDate));
        map.put(KEY_VIN, vehicleDocument.getVin());
        // The year is sent as the year item's id, not as the integer value that
        // CheckUserTypeParamsBuilder uses.
        map.put(KEY_YEAR, vehicle.getProperties().getYear().getId());
        map.put(KEY_TRANSIT_TECH_INSPECTION, String.valueOf(false));
        map.put(KEY_CATEGORY, DEFAULT_VALUE_CATEGORY_DRIVER);
        map.put(KEY_VEHICLE_TYPE, DEFAULT_VALUE_VEHICLE_TYPE);
        map.put(KEY_VEHICLE_USAGE, DEFAULT_VALUE_VEHICLE_USAGE);
        map.put(KEY_MAX_WEIGHT, DEFAULT_VALUE_MAX_WEIGHT);

        return map;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
