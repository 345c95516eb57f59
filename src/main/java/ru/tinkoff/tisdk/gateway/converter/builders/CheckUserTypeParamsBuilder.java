/*
 * Builds the request for a user-type check. Query parameters come unchanged from ParamsBuilder,
 * and the body is a GCheckUserModel filled from the quote data, the vehicle and the calculated
 * rate, then serialized to JSON with Gson.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.InsuranceRate;
import ru.tinkoff.tisdk.Vehicle;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GCheckUserModel;
import ru.tinkoff.tisdk.utils.CommonUtils;
import ru.tinkoff.tisdk.utils.DateUtils;

public class CheckUserTypeParamsBuilder extends ParamsBuilder {
    /**
     * Joins maker and model names with a hyphen, so maker "Maker" and model "Model" give
     * "Maker-Model".
     */
    private static final String MARK_MODEL_FORMAT = "%s-%s";

    private FullQuoteData data;
    private Vehicle vehicle;
    private InsuranceRate insuranceRate;

    public CheckUserTypeParamsBuilder(FullQuoteData data, Vehicle vehicle, InsuranceRate insuranceRate) {
        this.data = data;
        this.vehicle = vehicle;
        this.insuranceRate = insuranceRate;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }

    @Override
    public String buildBodyParams() {
        // Every value is read through chained getters when the body is built. A null quote part,
        // insurer phone, vehicle property or owner address makes this throw NullPointerException.
        // The region comes from the owner's registered-address KLADR code, converted by
        // CommonUtils.
        return new Gson()
                .toJson(new GCheckUserModel(data.getInsurer().getPhone().getValue(),
                        DateUtils.formatDate(data.getConditions().getEffectiveDate()),
                        vehicle.getProperties().getYear().getIntValue(),
                        String.format(MARK_MODEL_FORMAT, vehicle.getProperties().getMaker().getName(), vehicle.getProperties().getModel().getName()),
                        data.getVehicleDocument().getVin(),
                        data.getVehicleDocument().getLicensePlate(),
                        data.getStsNumber(),
                        data.getDrivers().getLicense(),
                        CommonUtils.getRegionFromKladr(data.getOwner().getRegisteredAddress().getRegionKladr()),
                        insuranceRate.getKbm(),
                        365,
                        insuranceRate.getOsagoPremium()
                        ));
    }
}
