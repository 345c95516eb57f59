package ru.tinkoff.core.smartfields.data;

import java.io.Serializable;

/**
 * A range of int values, from its first value up to (not including) its last. Serializable, so
 * the expanded screen can pass it in an intent and keep it in its saved state.
 */
public interface IntRange extends Serializable {

    int getFirstValue();

    /**
     * The value just past the range.
     */
    int getLastValue();

    int getLength();

    boolean contains(int value);
}
