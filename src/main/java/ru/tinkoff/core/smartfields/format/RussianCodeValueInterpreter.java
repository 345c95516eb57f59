package ru.tinkoff.core.smartfields.format;

import n.a.c.b.i_2;

public class RussianCodeValueInterpreter implements i_2 {

    @Override
    public Character interpret(Character value) {
        if (value == null) return null;
        // Only '8' is rewritten, to '7'; other characters and null pass through unchanged.
        return value == '8' ? '7' : value;
    }
}
