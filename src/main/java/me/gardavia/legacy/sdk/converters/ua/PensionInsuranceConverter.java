/*
 * Maps a legacy Ukrainian pension insurance certificate to its SDK counterpart. Only the
 * certificate number and the converted person are carried over.
 */
package me.gardavia.legacy.sdk.converters.ua;

import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class PensionInsuranceConverter implements Converter<UaPensionInsuranceCertificate, me.gardavia.legacy.sdk.documents.ua.UaPensionInsuranceCertificate> {

    @Override
    public me.gardavia.legacy.sdk.documents.ua.UaPensionInsuranceCertificate convert(UaPensionInsuranceCertificate source) {
        String certificateNumber = source.certificateNumber;
        // The person is converted by the same shared helper the other converters use.
        Person person = ConverterHelper.convert(source.person);
        return new me.gardavia.legacy.sdk.documents.ua.UaPensionInsuranceCertificate(certificateNumber, person);
    }
}
