// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): like UnderscoreDigitSlotsParser, but
// only the digits of the mask (the country code) stay in the unformatted number; other fixed characters decorate.
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.Slot;

public class PhoneNumberUnderscoreSlotsParser extends UnderscoreDigitSlotsParser {
    @Override
    protected Slot slotFromNonUnderscoredChar(char c) {
        Slot slot = super.slotFromNonUnderscoredChar(c);
        return Character.isDigit(c) ? slot : slot.withTags(Slot.TAG_DECORATION);
    }
}
