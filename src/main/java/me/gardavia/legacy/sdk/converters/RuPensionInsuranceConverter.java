/*
 * Converts an internal Russian pension insurance certificate into the same-named SDK type, which
 * is written out in full to avoid the name clash. It keeps only the number and the holder mapped
 * through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuPensionInsuranceCertificate;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class RuPensionInsuranceConverter implements
        Converter<RuPensionInsuranceCertificate, me.gardavia.legacy.sdk.documents.ru.RuPensionInsuranceCertificate> {

    @Override
    public me.gardavia.legacy.sdk.documents.ru.RuPensionInsuranceCertificate convert(RuPensionInsuranceCertificate source) {
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new me.gardavia.legacy.sdk.documents.ru.RuPensionInsuranceCertificate(number, person);
    }
}
