/*
 * Keeps the base parser's underscore handling but tags each slot built from a character other than
 * an underscore as decoration.
 */
package ru.tinkoff.core.smartfields.format;

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;

public class DecoratingUnderscoresParser extends UnderscoreDigitSlotsParser {

    @Override
    protected ru.tinkoff.decoro.slots.Slot slotFromNonUnderscoredChar(char c) {
        final ru.tinkoff.decoro.slots.Slot slot = super.slotFromNonUnderscoredChar(c);

        slot.withTags(new Integer[]{ru.tinkoff.decoro.slots.Slot.TAG_DECORATION});

        return slot;
    }
}
