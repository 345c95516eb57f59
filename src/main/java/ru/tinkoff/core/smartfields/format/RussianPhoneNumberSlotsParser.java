package ru.tinkoff.core.smartfields.format;

import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser;
import ru.tinkoff.decoro.slots.Slot;

/**
 * Parses maskSlots for russian phone numbers
 * When the mask starts with +7, a typed 8 in the code slot is read as 7
 */
public class RussianPhoneNumberSlotsParser extends PhoneNumberUnderscoreSlotsParser {

    private static final String RUSSIAN_PREFIX_CODE = "+7";

    @Override
    public Slot[] parseSlots(final CharSequence sequence) {
        Slot[] maskSlots = super.parseSlots(sequence);

        // Applies only when "+7" is followed by a non-digit, and the length check guards
        // charAt(2); the second slot, the code position, gets the interpreter.
        if (sequence.length() >= 3
                && sequence.toString().startsWith(RUSSIAN_PREFIX_CODE)
                && !Character.isDigit(sequence.charAt(2))) {
            maskSlots[1].setValueInterpreter(new RussianCodeValueInterpreter());
        }
        return maskSlots;
    }

}
