/*
 * A half-open integer range from lower up to upper. The constructor rejects reversed bounds, and
 * contains excludes upper.
 */
package ru.tinkoff.core.smartfields.data;

/**
 * The ascending values from lower up to (not including) upper: AscIntRange(4, 7) holds 4, 5 and 6.
 */
public class AscIntRange implements IntRange {
    private static final long serialVersionUID = 1L;

    private final int lower;
    private final int upper;

    public AscIntRange(int lower, int upper) {
        // Equal bounds are allowed: AscIntRange(3, 3) has length 0 and contains no value.
        if (upper < lower) {
            throw new IllegalArgumentException("upper < lower: " + upper + " < " + lower);
        }
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public int getFirstValue() {
        return lower;
    }

    @Override
    public int getLastValue() {
        // Gives upper, the bound that contains leaves out: for AscIntRange(4, 7) this is 7.
        return upper;
    }

    @Override
    public int getLength() {
        return upper - lower;
    }

    @Override
    public boolean contains(int value) {
        // For AscIntRange(4, 7), 4 and 6 are inside, while 3 and 7 are not.
        return value >= lower && value < upper;
    }

    @Override
    public String toString() {
        return "[" + lower + ", " + upper + ")";
    }
}
