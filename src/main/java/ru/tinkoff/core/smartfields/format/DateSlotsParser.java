package ru.tinkoff.core.smartfields.format;

import android.text.TextUtils;

import n.a.c.a.b_2;
import n.a.c.b.a_2;
import n.a.c.b.c_2;

/**
 * Builds one slot per mask character: letters in NUMBER_STUB get a_2.b(), every other character
 * goes to a_2.a(c).
 */
public class DateSlotsParser implements b_2 {

    private static final char[] NUMBER_STUB = {'d', 'D', 'm', 'M', 'y', 'Y', 'h', 'H', 's', 'S'};

    @Override
    public c_2[] parseSlots(CharSequence sequence) {
        // Null or empty masks throw, so the result always has at least one slot.
        if (TextUtils.isEmpty(sequence)) {
            throw new IllegalArgumentException(
                    "Trying to create slots from empty string");
        }

        final c_2[] result = new c_2[sequence.length()];

        for (int i = 0; i < sequence.length(); i++) {
            final char c = sequence.charAt(i);
            c_2 slot;
            slot = null;
            for (char stub : NUMBER_STUB) {
                if (stub == c) {
                    slot = a_2.b();
                    break;
                }
            }
            if (slot == null) {
                slot = a_2.a(c);
            }
            result[i] = slot;
        }
        return result;
    }
}
