package ru.tinkoff.tisdk.common;

import lib.forms.mask.parser.SlotParser;
import lib.forms.mask.slots.MaskDefaults;
import lib.forms.mask.slots.MaskSlot;
import lib.forms.mask.slots.LetterMask;

public class InsuranceSlotParser extends SlotParser {
    private static final char SLOT_STUB_ANY = '?';
    private static final char SLOT_STUB_LETTER = '#';

    /**
     * '?' becomes a slot that accepts any character and '#' a letter-only slot. Every other
     * character takes the parent's slot with extra codes set.
     */
    @Override
    protected MaskSlot slotFromNonUnderscoredChar(char c) {
        final MaskSlot slot;
        switch (c) {
            case SLOT_STUB_ANY:
                slot = MaskDefaults.anyChar();
                break;

            case SLOT_STUB_LETTER:
                slot = new MaskSlot(null, new LetterMask());
                break;

            default:
                slot = super.slotFromNonUnderscoredChar(c);
                slot.setExtraCodes(14779);
                break;
        }

        return slot;
    }
}
