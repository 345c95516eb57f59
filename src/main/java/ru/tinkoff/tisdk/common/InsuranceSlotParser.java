/*
 * Extends the underscore-digit mask parser with two extra slot characters: '?' accepts any
 * character and '#' accepts a letter. Every other non-underscore character falls back to the base
 * parser, and the resulting slot is tagged.
 */
package ru.tinkoff.tisdk.common;

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.SlotValidators;

public class InsuranceSlotParser extends UnderscoreDigitSlotsParser {
    private static final char SLOT_STUB_ANY = '?';
    private static final char SLOT_STUB_LETTER = '#';

    @Override
    protected Slot slotFromNonUnderscoredChar(char c) {
        final Slot slot;
        switch (c) {
            case SLOT_STUB_ANY:
                slot = PredefinedSlots.any();
                break;

            case SLOT_STUB_LETTER:
                slot = new Slot(new SlotValidators.LetterValidator());
                break;

            default:
                slot = super.slotFromNonUnderscoredChar(c);
                // Only slots from the base parser get this tag; '?' and '#' slots are untagged.
                slot.withTags(14779);
                break;
        }

        return slot;
    }
}
