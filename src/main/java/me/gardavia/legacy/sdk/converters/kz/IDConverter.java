/*
 * Converts a Kazakhstan ID record into the SDK identification reference. It carries the number,
 * the holder mapped through ConverterHelper, the IIN, the issuing authority and the issue date.
 */
package me.gardavia.legacy.sdk.converters.kz;

import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.kz.KzIdentificationReference;

public class IDConverter implements Converter<KzID, KzIdentificationReference> {

    @Override
    public KzIdentificationReference convert(KzID source) {
        final String number = source.getNumber();
        final Person person = ConverterHelper.convert(source.getPerson());
        final String iin = source.getIin();
        final String deliveredBy = source.getDeliveredBy();
        // Only the delivery date is taken from the dates block, so the SDK reference is built
        // without any expiry date.
        final DateWithFormatting delivery = source.getDates().delivery;

        return new KzIdentificationReference(number, person, iin, deliveredBy, delivery);
    }
}
