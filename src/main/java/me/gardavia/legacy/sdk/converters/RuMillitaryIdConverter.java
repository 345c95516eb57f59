/*
 * Converts the internal Russian military ID into the SDK military ID of the same simple name,
 * which is why the target type is written fully qualified. Serial, number and the mapped holder
 * are copied.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuMilitaryId;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class RuMillitaryIdConverter implements
        Converter<RuMilitaryId, me.gardavia.legacy.sdk.documents.ru.RuMilitaryId> {

    @Override
    public me.gardavia.legacy.sdk.documents.ru.RuMilitaryId convert(RuMilitaryId source) {
        final String serial = source.serial;
        final String number = source.number;
        final Person person = ConverterHelper.convert(source.person);

        return new me.gardavia.legacy.sdk.documents.ru.RuMilitaryId(serial, number, person);
    }
}
