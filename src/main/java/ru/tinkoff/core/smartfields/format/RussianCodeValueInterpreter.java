/*
 * Rewrites a typed '8' as '7'; every other character, and null, passes through unchanged.
 */
package ru.tinkoff.core.smartfields.format;

import ru.tinkoff.decoro.slots.Slot;

public class RussianCodeValueInterpreter implements Slot.ValueInterpreter {

    @Override
    public Character interpret(Character value) {
        if (value == null) return null;
        return value == '8' ? '7' : value;
    }
}
