// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served; the maker's own library): one position of
// a mask. A hardcoded slot holds a fixed character; an input slot takes a character its validators accept.
package ru.tinkoff.decoro.slots;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Slot {
    /** Tag of the slots that only decorate the text: they are left out of the unformatted string. */
    public static final int TAG_DECORATION = 14779;

    public interface SlotValidator {
        boolean validate(char value);
    }

    public interface ValueInterpreter {
        Character interpret(Character value);
    }

    private final boolean hardcoded;
    private final SlotValidator[] validators;
    private final Set<Integer> tags = new HashSet<>();
    private Character value;
    private ValueInterpreter valueInterpreter;

    public Slot(Character hardcodedValue) {
        this.hardcoded = true;
        this.value = hardcodedValue;
        this.validators = new SlotValidator[0];
    }

    public Slot(SlotValidator... validators) {
        this.hardcoded = false;
        this.validators = validators;
    }

    public Slot(Slot other) {
        this.hardcoded = other.hardcoded;
        this.validators = other.validators;
        this.value = other.value;
        this.valueInterpreter = other.valueInterpreter;
        this.tags.addAll(other.tags);
    }

    public static Slot[] copySlotArray(Slot[] slots) {
        Slot[] copy = new Slot[slots.length];
        for (int i = 0; i < slots.length; i++) {
            copy[i] = new Slot(slots[i]);
        }
        return copy;
    }

    public Slot withTags(Integer... newTags) {
        tags.addAll(Arrays.asList(newTags));
        return this;
    }

    public Set<Integer> getTags() {
        return tags;
    }

    public boolean hasTag(int tag) {
        return tags.contains(tag);
    }

    public Slot setValueInterpreter(ValueInterpreter interpreter) {
        this.valueInterpreter = interpreter;
        return this;
    }

    public Character getValue() {
        return value;
    }

    public boolean hardcoded() {
        return hardcoded;
    }

    public Character interpret(char input) {
        return valueInterpreter == null ? Character.valueOf(input) : valueInterpreter.interpret(input);
    }

    /** For a hardcoded slot: whether the character stands for its fixed one. */
    public boolean matches(char input) {
        Character interpreted = interpret(input);
        return interpreted != null && interpreted.equals(value);
    }

    /** For an input slot: takes the character if every validator accepts it. */
    public boolean accept(char input) {
        Character interpreted = interpret(input);
        if (interpreted == null) {
            return false;
        }
        for (SlotValidator validator : validators) {
            if (!validator.validate(interpreted)) {
                return false;
            }
        }
        value = interpreted;
        return true;
    }

    public void clear() {
        if (!hardcoded) {
            value = null;
        }
    }
}
