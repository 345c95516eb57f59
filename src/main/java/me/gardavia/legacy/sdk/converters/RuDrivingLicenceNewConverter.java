/*
 * Converts the newer internal Russian driving license record into the same SDK licence type used
 * for the other licence records. It keeps only the serial, the number and the holder mapped
 * through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuDrivingLicence;

public class RuDrivingLicenceNewConverter implements
        Converter<RuDrivingLicenseNew, RuDrivingLicence> {

    @Override
    public RuDrivingLicence convert(RuDrivingLicenseNew source) {
        final String serial = source.serial;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new RuDrivingLicence(serial, number, person);
    }
}
