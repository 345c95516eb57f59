/*
 * Converts the Kazakhstan driving license record, read through its getters, into the SDK
 * Kazakhstan licence. It carries the serial, the number and the holder mapped by ConverterHelper,
 * which returns an empty person when the record has none.
 */
package me.gardavia.legacy.sdk.converters.kz;

import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.kz.KzDrivingLicence;

public class DrivingLicenceConverter implements
        Converter<KzDrivingLicense, KzDrivingLicence> {

    @Override
    public KzDrivingLicence convert(KzDrivingLicense source) {
        final String serial = source.getSerial();
        final String number = source.getNumber();
        final Person person = ConverterHelper.convert(source.getPerson());

        return new KzDrivingLicence(serial, number, person);
    }
}
