/*
 * Converts the internal Russian driving license into the SDK licence type. Serial and number are
 * carried across, and the holder is mapped via ConverterHelper, which gives an empty person for a
 * null one.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuDrivingLicence;

public class RuDrivingLicenceConverter implements
        Converter<RuDrivingLicense, RuDrivingLicence> {

    @Override
    public RuDrivingLicence convert(RuDrivingLicense source) {
        final String serial = source.serial;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new RuDrivingLicence(serial, number, person);
    }
}
