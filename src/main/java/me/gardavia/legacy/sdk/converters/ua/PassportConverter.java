/*
 * Converts a legacy Ukrainian passport into the SDK UaPassport. It copies serial, number and
 * deliveredBy, and converts the person with ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters.ua;

import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.ua.UaPassport;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class PassportConverter implements Converter<UaPassport, me.gardavia.legacy.sdk.documents.ua.UaPassport> {

    @Override
    public me.gardavia.legacy.sdk.documents.ua.UaPassport convert(UaPassport source) {
        String serial = source.serial;
        String number = source.number;
        Person person = ConverterHelper.convert(source.person);
        String removalReason = source.deliveredBy;
        // Only the delivery date is read from DocumentDates, and the entry date is not carried
        // over. When the dates object is absent, removalDate stays null.
        DateWithFormatting removalDate = null;
        DocumentDates dates = source.dates;
        if (dates != null) {
            removalDate = dates.delivery;
        }
        return new me.gardavia.legacy.sdk.documents.ua.UaPassport(serial, number, person,
                removalReason, removalDate);
    }
}
