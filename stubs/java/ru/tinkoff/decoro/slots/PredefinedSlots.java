// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): ready-made slots and slot layouts.
package ru.tinkoff.decoro.slots;

public final class PredefinedSlots {
    /** One free slot; in a non-terminated mask it takes any text. */
    public static final Slot[] SINGLE_SLOT = {any()};
    /** +7 (___) ___-__-__ */
    public static final Slot[] RUS_PHONE_NUMBER = layout("+7 (___) ___-__-__", false);
    /** ____ ______ (series and number) */
    public static final Slot[] RUS_PASSPORT = layout("____ ______", false);
    public static final Slot[] CARD_NUMBER_STANDARD = layout("____ ____ ____ ____", false);
    public static final Slot[] CARD_NUMBER_STANDARD_MASKABLE = layout("____ ____ ____ ____", true);

    private PredefinedSlots() {
    }

    public static Slot hardcodedSlot(char value) {
        return new Slot(value);
    }

    public static Slot digit() {
        return new Slot(new SlotValidators.DigitValidator());
    }

    public static Slot maskableDigit() {
        return new Slot(new SlotValidators.MaskedDigitValidator());
    }

    public static Slot any() {
        return new Slot(new SlotValidators.AnyValidator());
    }

    private static Slot[] layout(String pattern, boolean maskable) {
        Slot[] slots = new Slot[pattern.length()];
        for (int i = 0; i < slots.length; i++) {
            char c = pattern.charAt(i);
            if (c == '_') {
                slots[i] = maskable ? maskableDigit() : digit();
            } else if (Character.isDigit(c)) {
                slots[i] = hardcodedSlot(c);
            } else {
                slots[i] = hardcodedSlot(c).withTags(Slot.TAG_DECORATION);
            }
        }
        return slots;
    }
}
