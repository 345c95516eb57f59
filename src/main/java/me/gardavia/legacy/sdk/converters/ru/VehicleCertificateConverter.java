/*
 * Maps a legacy vehicle certificate record into the SDK RuVehicleCertificate, taking vin and sign
 * from the nested Vehicle when one is present.
 */
package me.gardavia.legacy.sdk.converters.ru;

import me.gardavia.legacy.main.data.RuVehicleSertificate;
import me.gardavia.legacy.main.data.internal.Vehicle;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.documents.ru.RuVehicleCertificate;

public class VehicleCertificateConverter implements Converter<RuVehicleSertificate, RuVehicleCertificate> {

    @Override
    public RuVehicleCertificate convert(RuVehicleSertificate source) {
        String serialAndNumber = source.serialAndNumber;
        String vehicleNumber = null;
        String vin = null;
        Vehicle vehicle = source.vehicle;
        // With no vehicle, vin and vehicleNumber both stay null instead of failing.
        // serialAndNumber is still copied.
        if (vehicle != null) {
            vin = vehicle.vin;
            vehicleNumber = vehicle.sign;
        }
        return new RuVehicleCertificate(vin, serialAndNumber, vehicleNumber);
    }
}
