/*
 * Builds the SDK UaIdentificationNumber from a legacy identification number reference. The number
 * and the deliveredBy string are copied, the person goes through ConverterHelper, and both dates
 * come from the optional nested DocumentDates.
 */
package me.gardavia.legacy.sdk.converters.ua;

import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ua.UaIdentificationNumber;

public class IdentificationNumberConverter implements Converter<UaIdentificationNumberReference, UaIdentificationNumber> {

    @Override
    public UaIdentificationNumber convert(UaIdentificationNumberReference source) {
        String number = source.number;
        Person person = ConverterHelper.convert(source.person);
        String removalReason = source.deliveredBy;
        // Both dates stay null unless source.dates exists, so a record without dates still
        // converts.
        DateWithFormatting removalDate = null;
        DateWithFormatting entryDate = null;
        DocumentDates dates = source.dates;
        if (dates != null) {
            // The delivery date goes into removalDate and the entry date into entryDate.
            removalDate = dates.delivery;
            entryDate = dates.entry;
        }
        return new UaIdentificationNumber(number, person, removalReason, removalDate, entryDate);
    }
}
