// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): the mask itself. A terminated mask takes
// no more characters than it has input slots; a non-terminated one repeats its last slot for the rest.
package ru.tinkoff.decoro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ru.tinkoff.decoro.slots.Slot;

public class MaskImpl implements Mask {
    private final List<Slot> slots;
    private final boolean terminated;
    private char placeholder = '_';
    private boolean showingEmptySlots;
    private boolean hideHardcodedHead;

    public MaskImpl(Slot[] slots, boolean terminated) {
        this.slots = new ArrayList<>(Arrays.asList(Slot.copySlotArray(slots)));
        this.terminated = terminated;
    }

    public MaskImpl(MaskImpl other) {
        this(other.slots.toArray(new Slot[0]), other.terminated);
        placeholder = other.placeholder;
        showingEmptySlots = other.showingEmptySlots;
        hideHardcodedHead = other.hideHardcodedHead;
    }

    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots, true);
    }

    public static MaskImpl createNonTerminated(Slot[] slots) {
        return new MaskImpl(slots, false);
    }

    @Override
    public int insertFront(CharSequence input) {
        if (input == null) {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            while (true) {
                if (index >= slots.size()) {
                    if (terminated || slots.isEmpty() || slots.get(slots.size() - 1).hardcoded()) {
                        return toString().length();
                    }
                    Slot repeated = new Slot(slots.get(slots.size() - 1));
                    repeated.clear();
                    slots.add(repeated);
                }
                Slot slot = slots.get(index);
                if (slot.hardcoded()) {
                    index++;
                    if (slot.matches(c)) {
                        break;
                    }
                } else {
                    if (slot.accept(c)) {
                        index++;
                    }
                    break;
                }
            }
        }
        return toString().length();
    }

    @Override
    public void clear() {
        for (Slot slot : slots) {
            slot.clear();
        }
    }

    private int lastInputIndex() {
        for (int i = slots.size() - 1; i >= 0; i--) {
            Slot slot = slots.get(i);
            if (!slot.hardcoded() && slot.getValue() != null) {
                return i;
            }
        }
        return -1;
    }

    private int shownLength() {
        if (showingEmptySlots) {
            return slots.size();
        }
        int end = lastInputIndex() + 1;
        if (!hideHardcodedHead) {
            int head = 0;
            while (head < slots.size() && slots.get(head).hardcoded()) {
                head++;
            }
            end = Math.max(end, head);
        }
        return end;
    }

    private String text(boolean withDecoration) {
        StringBuilder builder = new StringBuilder();
        int end = shownLength();
        for (int i = 0; i < end; i++) {
            Slot slot = slots.get(i);
            if (!withDecoration && slot.hasTag(Slot.TAG_DECORATION)) {
                continue;
            }
            Character value = slot.getValue();
            if (value != null) {
                builder.append(value.charValue());
            } else if (withDecoration) {
                builder.append(placeholder);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return text(true);
    }

    @Override
    public String toUnformattedString() {
        return text(false);
    }

    @Override
    public boolean filled() {
        for (Slot slot : slots) {
            if (!slot.hardcoded() && slot.getValue() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasUserInput() {
        return lastInputIndex() >= 0;
    }

    @Override
    public int getSize() {
        return toString().length();
    }

    @Override
    public char getPlaceholder() {
        return placeholder;
    }

    @Override
    public void setPlaceholder(char placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void setShowingEmptySlots(boolean showingEmptySlots) {
        this.showingEmptySlots = showingEmptySlots;
    }

    @Override
    public void setHideHardcodedHead(boolean hideHardcodedHead) {
        this.hideHardcodedHead = hideHardcodedHead;
    }

    @Override
    public Iterator<Slot> iterator() {
        return slots.iterator();
    }
}
