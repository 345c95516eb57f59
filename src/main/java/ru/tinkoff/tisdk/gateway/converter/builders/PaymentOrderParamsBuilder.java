/*
 * Builds a query-only request for a payment order. It sends the base parameters plus an
 * integration id and the deal's set number, with an empty body.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import java.util.Map;

import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;

public class PaymentOrderParamsBuilder extends ParamsBuilder {

    private static final String KEY_SET_NUMBER = "setNumber";

    private Deal deal;

    public PaymentOrderParamsBuilder(Deal deal) {
        this.deal = deal;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {

        Map<String, String> map = super.buildQueryParams();

        map.put("IntegrationId", createIntegrationId());
        // The set number is read when the parameters are built, not when the builder is created.
        map.put(KEY_SET_NUMBER, deal.getSetNumber());

        return map;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
