/*
 * Converts the older Russian driving license record, read through getters rather than fields, into
 * the shared SDK licence type. The holder goes through ConverterHelper, so a missing person
 * becomes an empty one.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuDrivingLicence;

public class RuDrivingLicenceOldConverter implements
        Converter<RuDrivingLicenseOld, RuDrivingLicence> {

    @Override
    public RuDrivingLicence convert(RuDrivingLicenseOld source) {
        final String serial = source.getSerial();
        final String number = source.getNumber();
        final Person person = ConverterHelper.convert(source.getPerson());

        return new RuDrivingLicence(serial, number, person);
    }
}
