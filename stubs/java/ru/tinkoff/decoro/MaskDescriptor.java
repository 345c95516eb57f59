// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): what a mask is made of (slots or a raw
// mask for a parser), its flags and the value it starts with.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

public class MaskDescriptor {
    private Slot[] slots;
    private String rawMask;
    private String initialValue;
    private boolean terminated = true;
    private boolean hideHardcodedHead;
    private boolean forbidInputWhenFilled;
    private boolean maskEnabled = true;

    public static MaskDescriptor ofSlots(Slot[] slots) {
        return new MaskDescriptor().setSlots(slots);
    }

    public static MaskDescriptor ofRawMask(String rawMask) {
        return new MaskDescriptor().setRawMask(rawMask);
    }

    public MaskDescriptor setSlots(Slot[] slots) {
        this.slots = slots;
        return this;
    }

    public Slot[] getSlots() {
        return slots;
    }

    public MaskDescriptor setRawMask(String rawMask) {
        this.rawMask = rawMask;
        return this;
    }

    public String getRawMask() {
        return rawMask;
    }

    /** The raw mask under the name the insurance forms use. */
    public MaskDescriptor setMask(String mask) {
        return setRawMask(mask);
    }

    /** A disabled mask is not valid, so the field is not formatted by it. Enabled at first. */
    public MaskDescriptor setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
        return this;
    }

    public MaskDescriptor setInitialValue(String initialValue) {
        this.initialValue = initialValue;
        return this;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public MaskDescriptor setTerminated(boolean terminated) {
        this.terminated = terminated;
        return this;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public MaskDescriptor setHideHardcodedHead(boolean hideHardcodedHead) {
        this.hideHardcodedHead = hideHardcodedHead;
        return this;
    }

    public boolean isHideHardcodedHead() {
        return hideHardcodedHead;
    }

    /** Kept with the descriptor; this stand-in's masks take no more than their input slots when terminated anyway. */
    public MaskDescriptor setForbidInputWhenFilled(boolean forbidInputWhenFilled) {
        this.forbidInputWhenFilled = forbidInputWhenFilled;
        return this;
    }

    public boolean isValid() {
        return maskEnabled && (slots != null || (rawMask != null && !rawMask.isEmpty()));
    }
}
