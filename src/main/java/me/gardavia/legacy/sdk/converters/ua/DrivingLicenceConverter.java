/*
 * Copies serial and number from a legacy Ukrainian driving licence into the SDK UaDrivingLicence,
 * and maps the person through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters.ua;

import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ua.UaDrivingLicence;

public class DrivingLicenceConverter implements Converter<UaDrivingLicense, UaDrivingLicence> {

    @Override
    public UaDrivingLicence convert(UaDrivingLicense source) {
        String serial = source.serial;
        String number = source.number;
        Person person = ConverterHelper.convert(source.person);
        // Arguments are passed in the order serial, number, person.
        return new UaDrivingLicence(serial, number, person);
    }
}
