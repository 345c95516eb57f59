package ru.tinkoff.tisdk.gateway.model;

/**
 * Body of an SMS code request.
 */
public class GSmsCodeModel {

    private final String Phone;
    private final String DeviceId;

    public GSmsCodeModel(String phone, String deviceId) {
        Phone = phone;
        DeviceId = deviceId;
    }
}
