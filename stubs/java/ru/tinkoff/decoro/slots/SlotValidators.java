// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): validators of input slots.
package ru.tinkoff.decoro.slots;

public final class SlotValidators {
    private SlotValidators() {
    }

    public static class DigitValidator implements Slot.SlotValidator {
        @Override
        public boolean validate(char value) {
            return Character.isDigit(value);
        }
    }

    /** A digit, or the mask character that hides one (as in "5555 **** **** 1234"). */
    public static class MaskedDigitValidator implements Slot.SlotValidator {
        @Override
        public boolean validate(char value) {
            return Character.isDigit(value) || value == '*' || value == 'X' || value == 'x';
        }
    }

    public static class AnyValidator implements Slot.SlotValidator {
        @Override
        public boolean validate(char value) {
            return true;
        }
    }

    public static class LetterValidator implements Slot.SlotValidator {
        @Override
        public boolean validate(char value) {
            return Character.isLetter(value);
        }
    }
}
