package ru.tinkoff.tisdk.utils;

/**
 * Argument checks of the insurance code: a failed check throws at once, so bad data stops at the
 * place that received it.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Throws IllegalArgumentException when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws NullPointerException for null, else gives the reference back. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
