// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): '_' is a digit slot, any other
// character of the raw mask a hardcoded slot.
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

public class UnderscoreDigitSlotsParser implements SlotsParser {
    @Override
    public Slot[] parseSlots(CharSequence rawMask) {
        if (rawMask == null || rawMask.length() == 0) {
            throw new IllegalArgumentException("Trying to create slots from empty string");
        }
        Slot[] slots = new Slot[rawMask.length()];
        for (int i = 0; i < rawMask.length(); i++) {
            char c = rawMask.charAt(i);
            slots[i] = c == '_' ? slotFromUnderscoreCharacter() : slotFromNonUnderscoredChar(c);
        }
        return slots;
    }

    protected Slot slotFromUnderscoreCharacter() {
        return PredefinedSlots.digit();
    }

    protected Slot slotFromNonUnderscoredChar(char c) {
        return PredefinedSlots.hardcodedSlot(c);
    }
}
