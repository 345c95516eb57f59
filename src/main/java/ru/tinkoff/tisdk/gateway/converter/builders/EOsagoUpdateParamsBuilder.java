/*
 * Extends the simple update request by adding an integration id and a fixed origin value to the
 * query parameters SimpleUpdateParamsBuilder produces. Its body building is inherited unchanged.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import java.util.Map;

import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.QuickQuoteData;

public class EOsagoUpdateParamsBuilder extends SimpleUpdateParamsBuilder {

    private static final String KEY_INTEGRATION_ID = "IntegrationId";

    public EOsagoUpdateParamsBuilder(QuickQuoteData quickQuoteData, FullQuoteData fullQuoteData, String calcId, String orderId) {
        super(quickQuoteData, fullQuoteData, calcId, orderId);
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {

        Map<String, String> map = super.buildQueryParams();

        // Put after the inherited parameters, so these replace any same-named entries.
        map.put(KEY_INTEGRATION_ID, createIntegrationId());
        map.put("origin", "tisdk");

        return map;
    }
}
