/*
 * Converts a legacy Ukrainian birth certificate into its SDK document. It reads serial and number
 * through getters and converts the person with ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters.ua;

import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class BirthCertificateConverter implements Converter<UaBirthCertificate, me.gardavia.legacy.sdk.documents.ua.UaBirthCertificate> {

    @Override
    public me.gardavia.legacy.sdk.documents.ua.UaBirthCertificate convert(UaBirthCertificate source) {
        String serial = source.getSerial();
        String number = source.getNumber();
        // The nested person goes through the same helper the other converters here use, so all of
        // them map it the same way.
        Person person = ConverterHelper.convert(source.getPerson());
        return new me.gardavia.legacy.sdk.documents.ua.UaBirthCertificate(serial, number, person);
    }
}
