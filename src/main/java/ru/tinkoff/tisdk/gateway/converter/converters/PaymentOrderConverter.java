/*
 * Builds a PaymentOrder from a payment response. parse reads an InsuranceResponse of
 * PaymentOrderPayload, and convertPayload pairs OrderId with PaymentAmount converted to
 * BigDecimal.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;

import ru.tinkoff.tisdk.PaymentOrder;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.PaymentOrderPayload;

public class PaymentOrderConverter extends Converter<PaymentOrder, PaymentOrderPayload> {

    @Override
    protected ServerResponse<PaymentOrderPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<PaymentOrderPayload>>() {}.getType());
    }

    @Override
    protected PaymentOrder convertPayload(ServerResponse<PaymentOrderPayload> response) {
        PaymentOrderPayload payload = response.getPayload();
        // A missing payload is reported as IllegalStateException with no message, before any field
        // access could throw NullPointerException.
        if (payload == null) {
            throw new IllegalStateException();
        }
        // A PaymentAmount that BigDecimal cannot parse makes this constructor throw
        // NumberFormatException.
        return new PaymentOrder(payload.OrderId, new BigDecimal(payload.PaymentAmount));
    }

}
