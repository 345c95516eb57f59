package ru.tinkoff.core.smartfields.format;

import n.a.c.a.c_2;

public class DecoratingUnderscoresParser extends c_2 {

    @Override
    protected n.a.c.b.c_2 slotFromNonUnderscoredChar(char c) {
        final n.a.c.b.c_2 slot = super.slotFromNonUnderscoredChar(c);

        // Each slot built from a non-underscore character receives this single-element array
        // before it is returned.
        slot.a(new Integer[]{14779});

        return slot;
    }
}
