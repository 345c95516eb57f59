// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): turns a raw mask into slots.
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.slots.Slot;

public interface SlotsParser {
    Slot[] parseSlots(CharSequence rawMask);
}
