/*
 * Serializes a phone's value together with a device id into the JSON body of an SMS-code request.
 * The query parameters are the inherited ones, unchanged.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GSmsCodeModel;
import ru.tinkoff.tisdk.subject.Phone;

public class SmsCodeParamsBuilder extends ParamsBuilder {
    private Phone phone;
    private String deviceId;

    public SmsCodeParamsBuilder(Phone phone, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
    }

    @Override
    public String buildBodyParams() {
        // Only the phone's value is sent, not its type.
        return new Gson().toJson(new GSmsCodeModel(phone.getValue(), deviceId));
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }
}
