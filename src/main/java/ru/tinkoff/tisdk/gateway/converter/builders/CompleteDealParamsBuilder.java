/*
 * Builds the request that completes a deal. The query gets the base parameters plus an integration
 * id. The body is a GCompleteDealModel that combines vehicle, driver and insurer data from the
 * full quote with the deal's set number, id and total premium and the supplied kbm, serialized to
 * JSON with Gson.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GCompleteDealModel;
import ru.tinkoff.tisdk.utils.CommonUtils;
import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

public class CompleteDealParamsBuilder extends ParamsBuilder {
    private final Deal deal;
    private final FullQuoteData fullQuoteData;
    private final double kbm;

    public CompleteDealParamsBuilder(Deal deal,
                                     FullQuoteData fullQuoteData,
                                     double kbm) {
        this.deal = deal;
        this.fullQuoteData = fullQuoteData;
        this.kbm = kbm;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {

        Map<String, String> map = super.buildQueryParams();

        // The inherited createIntegrationId value is put after the base parameters, so it replaces
        // any IntegrationId entry they already held.
        map.put("IntegrationId", createIntegrationId());

        return map;
    }

    @Override
    public String buildBodyParams() {

        // The series number is sent only for an STS-type document with a non-empty series number.
        // Any other document type, or an empty value, leaves it null, and Gson leaves null fields
        // out of the JSON by default.
        String sts = fullQuoteData.getVehicleDocument().getTypeDocument() == VehicleDocument.TypeDocument.STS && !StringUtilsKt.isEmpty(fullQuoteData.getVehicleDocument().getSeriesNumber()) ? fullQuoteData.getVehicleDocument().getSeriesNumber() : null;
        // Fails before any serialization when the deal has no id.
        String dealId = Preconditions.checkNotNull(deal.getId());

        return new Gson()
                .toJson(new GCompleteDealModel(fullQuoteData.getVehicleDocument().getLicensePlate(),
                        sts,
                        fullQuoteData.getDrivers().getLicense(),
                        CommonUtils.getRegionFromKladr(fullQuoteData.getOwner().getRegisteredAddress().getRegionKladr()),
                        deal.getSetNumber(),
                        dealId,
                        fullQuoteData.getVehicleDocument().getVin(),
                        fullQuoteData.getInsurer().getPhone().getValue(),
                        deal.getResult().getTotalPremium(),
                        kbm, 365));
    }
}
