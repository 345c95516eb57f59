/*
 * Converts an internal Russian INN certificate into the SDK form. It keeps only the INN string and
 * the holder, who is mapped through ConverterHelper.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.RuInnSertificate;
import me.gardavia.legacy.sdk.documents.internal.Person;
import me.gardavia.legacy.sdk.documents.ru.RuINNCertificate;

public class RuINNConverter implements Converter<RuInnSertificate, RuINNCertificate> {

    @Override
    public RuINNCertificate convert(RuInnSertificate source) {
        final String inn = source.inn;
        final Person person = ConverterHelper.convert(source.person);

        return new RuINNCertificate(inn, person);
    }
}
