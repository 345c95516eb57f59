// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): a row of slots that formats what is put in.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

public interface Mask extends Iterable<Slot> {
    /** Puts the text in from the first slot; returns the length of the formatted text that covers it. */
    int insertFront(CharSequence input);

    void clear();

    /** The text as shown. */
    @Override
    String toString();

    /** The text without the decorating characters. */
    String toUnformattedString();

    boolean filled();

    boolean hasUserInput();

    int getSize();

    char getPlaceholder();

    void setPlaceholder(char placeholder);

    void setShowingEmptySlots(boolean showingEmptySlots);

    void setHideHardcodedHead(boolean hideHardcodedHead);
}
