/*
 * Converts an internal Russian foreign passport into its SDK namesake, carrying the number,
 * issuing authority, holder, issue date and expiry date. The internal deliveredBy field becomes
 * the SDK issuedBy argument, and the holder is mapped through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class RuForeignPassportConverter implements
        Converter<RuForeignPassport, me.gardavia.legacy.sdk.documents.ru.RuForeignPassport> {

    @Override
    public me.gardavia.legacy.sdk.documents.ru.RuForeignPassport convert(RuForeignPassport source) {
        DateWithFormatting delivery = null;
        DateWithFormatting expiration = null;

        final String number = source.number;
        final String issuedBy = source.deliveredBy;
        final Person person = ConverterHelper.convert(source.person);
        final DocumentDates dates = source.dates;
        // Without a dates block, both dates are passed on as null rather than causing a failure.
        if (dates != null) {
            delivery = dates.delivery;
            expiration = dates.expiration;
        }

        return new me.gardavia.legacy.sdk.documents.ru.RuForeignPassport(number,
                person,
                issuedBy,
                delivery,
                expiration);
    }
}
