// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): makes a mask from a descriptor.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.parser.SlotsParser;
import ru.tinkoff.decoro.slots.Slot;

public class MaskFactoryImpl {
    private final SlotsParser slotsParser;
    private final MaskDescriptor descriptor;

    public MaskFactoryImpl(SlotsParser slotsParser, MaskDescriptor descriptor) {
        this.slotsParser = slotsParser;
        this.descriptor = descriptor;
    }

    public Mask createMask() {
        if (descriptor == null || !descriptor.isValid()) {
            throw new IllegalArgumentException("The mask descriptor has neither slots nor a raw mask");
        }
        Slot[] slots = descriptor.getSlots();
        if (slots == null) {
            if (slotsParser == null) {
                throw new IllegalStateException("A raw mask needs a slots parser");
            }
            slots = slotsParser.parseSlots(descriptor.getRawMask());
        }
        MaskImpl mask = new MaskImpl(slots, descriptor.isTerminated());
        mask.setHideHardcodedHead(descriptor.isHideHardcodedHead());
        if (descriptor.getInitialValue() != null) {
            mask.insertFront(descriptor.getInitialValue());
        }
        return mask;
    }
}
