/*
 * Converts a Kazakhstan passport record into the SDK Kazakhstan passport of the same simple name,
 * hence the fully qualified target type. Kind, code, number, IIN and issuing authority are copied
 * as strings, and the holder goes through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters.kz;

import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class PassportConverter implements
        Converter<KzPassport, me.gardavia.legacy.sdk.documents.kz.KzPassport> {

    @Override
    public me.gardavia.legacy.sdk.documents.kz.KzPassport convert(KzPassport source) {
        final String kind = source.getKind();
        final String code = source.getCode();
        final String number = source.getNumber();
        final Person person = ConverterHelper.convert(source.getPerson());
        final String iin = source.getIin();
        final String deliveredBy = source.getDeliveredBy();
        // Of the document dates, only the issue date reaches the SDK passport.
        final DateWithFormatting delivery = source.getDates().delivery;

        return new me.gardavia.legacy.sdk.documents.kz.KzPassport(kind, code, number, person, iin, deliveredBy,
                delivery);
    }
}
