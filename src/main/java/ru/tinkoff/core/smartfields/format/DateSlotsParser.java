/*
 * Maps a date or time mask to slots index by index, so the slot array is exactly as long as the
 * mask; for "dd.MM.yyyy" it yields ten slots, with fixed '.' slots at indexes 2 and 5 and digit
 * slots everywhere else.
 */
package ru.tinkoff.core.smartfields.format;

import android.text.TextUtils;

import ru.tinkoff.decoro.parser.SlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

/**
 * Builds one slot per mask character: letters in NUMBER_STUB get PredefinedSlots.digit(), every other character
 * goes to PredefinedSlots.hardcodedSlot(c).
 */
public class DateSlotsParser implements SlotsParser {

    private static final char[] NUMBER_STUB = {'d', 'D', 'm', 'M', 'y', 'Y', 'h', 'H', 's', 'S'};

    @Override
    public Slot[] parseSlots(CharSequence sequence) {
        // Null or empty masks are rejected, so the returned array always holds at least one slot.
        if (TextUtils.isEmpty(sequence)) {
            throw new IllegalArgumentException(
                    "Trying to create slots from empty string");
        }

        final Slot[] result = new Slot[sequence.length()];

        for (int i = 0; i < sequence.length(); i++) {
            final char c = sequence.charAt(i);
            Slot slot;
            slot = null;
            // Linear scan over the ten stub letters; the first match ends the search, and no match
            // leaves slot null for the fallback below.
            for (char stub : NUMBER_STUB) {
                if (stub == c) {
                    slot = PredefinedSlots.digit();
                    break;
                }
            }
            if (slot == null) {
                slot = PredefinedSlots.hardcodedSlot(c);
            }
            result[i] = slot;
        }
        return result;
    }
}
