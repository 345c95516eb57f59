package ru.tinkoff.core.smartfields.format;

import n.a.c.b.a_2;
import n.a.c.b.c_2;

public class QuestionMarkSlotParser extends DecoratingUnderscoresParser {

    @Override
    protected c_2 slotFromNonUnderscoredChar(final char c) {
        c_2 slot = null;

        // A '?' skips the decorating parent, so its slot gets no extra array.
        if (c == '?') {
            slot = a_2.a();
        } else {
            slot = super.slotFromNonUnderscoredChar(c);
        }
        return slot;
    }
}
