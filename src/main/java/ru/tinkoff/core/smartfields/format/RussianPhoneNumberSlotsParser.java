package ru.tinkoff.core.smartfields.format;

import n.a.c.a.a_2;
import n.a.c.b.c_2;

/**
 * Parses maskSlots for russian phone numbers
 * When the mask starts with +7, a typed 8 in the code slot is read as 7
 */
public class RussianPhoneNumberSlotsParser extends a_2 {

    private static final String RUSSIAN_PREFIX_CODE = "+7";

    @Override
    public c_2[] parseSlots(final CharSequence sequence) {
        c_2[] maskSlots = super.parseSlots(sequence);

        // Applies only when "+7" is followed by a non-digit, and the length check guards
        // charAt(2); the second slot, the code position, gets the interpreter.
        if (sequence.length() >= 3
                && sequence.toString().startsWith(RUSSIAN_PREFIX_CODE)
                && !Character.isDigit(sequence.charAt(2))) {
            maskSlots[1].a(new RussianCodeValueInterpreter());
        }
        return maskSlots;
    }

}
