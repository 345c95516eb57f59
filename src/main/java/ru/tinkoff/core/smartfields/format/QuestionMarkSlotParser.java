/*
 * Extends the decorating parser so a '?' in the mask becomes a PredefinedSlots.any() slot; other
 * characters that are not underscores still go to the parent.
 */
package ru.tinkoff.core.smartfields.format;

import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

public class QuestionMarkSlotParser extends DecoratingUnderscoresParser {

    @Override
    protected Slot slotFromNonUnderscoredChar(final char c) {
        Slot slot = null;

        if (c == '?') {
            slot = PredefinedSlots.any();
        } else {
            slot = super.slotFromNonUnderscoredChar(c);
        }
        return slot;
    }
}
