/*
 * Converts an internal Russian birth certificate into the SDK form. Serial and number are copied
 * unchanged, and the holder is mapped through ConverterHelper, which supplies an empty person when
 * none is attached.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuBirthSertificate;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuBirthCertificate;

public class RuBirthCertificateConverter implements
        Converter<RuBirthSertificate, RuBirthCertificate> {

    @Override
    public RuBirthCertificate convert(RuBirthSertificate source) {
        final String serial = source.serial;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new RuBirthCertificate(serial, number, person);
    }
}
