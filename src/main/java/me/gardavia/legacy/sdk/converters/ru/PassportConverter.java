/*
 * Turns a legacy RuPassport data record into the SDK RuPassport document. Serial, number and code
 * are copied directly, and the nested person is converted through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters.ru;

import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.ConverterHelper;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class PassportConverter implements Converter<RuPassport, me.gardavia.legacy.sdk.documents.ru.RuPassport> {

    @Override
    public me.gardavia.legacy.sdk.documents.ru.RuPassport convert(RuPassport source) {
        String serial = source.serial;
        String number = source.number;
        String code = source.code;
        // The source's deliveredBy value fills the removalReason argument, and its delivery date
        // fills the entryDate argument.
        String removalReason = source.deliveredBy;
        DateWithFormatting entryDate = source.getDeliveryDate();
        Person person = ConverterHelper.convert(source.person);
        return new me.gardavia.legacy.sdk.documents.ru.RuPassport(serial, number, person, code,
                removalReason, entryDate);
    }
}
