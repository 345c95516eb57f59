// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): a FormatWatcher that makes its mask
// from a MaskDescriptor (parsing a raw mask with its slots parser); it has no mask until it is given a descriptor.
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.MaskFactoryImpl;
import ru.tinkoff.decoro.parser.SlotsParser;

public class DescriptorFormatWatcher extends FormatWatcher {
    private SlotsParser slotsParser;
    private MaskDescriptor maskDescriptor;

    public DescriptorFormatWatcher() {
    }

    public DescriptorFormatWatcher(SlotsParser slotsParser) {
        this.slotsParser = slotsParser;
    }

    public DescriptorFormatWatcher(MaskDescriptor maskDescriptor) {
        this(null, maskDescriptor);
    }

    public DescriptorFormatWatcher(SlotsParser slotsParser, MaskDescriptor maskDescriptor) {
        this.slotsParser = slotsParser;
        changeMask(maskDescriptor);
    }

    public void changeMask(MaskDescriptor maskDescriptor) {
        this.maskDescriptor = maskDescriptor;
        if (maskDescriptor != null) {
            refreshMask();
        }
    }

    public SlotsParser getSlotsParser() {
        return slotsParser;
    }

    @Override
    public Mask createMask() {
        return new MaskFactoryImpl(slotsParser, maskDescriptor).createMask();
    }
}
