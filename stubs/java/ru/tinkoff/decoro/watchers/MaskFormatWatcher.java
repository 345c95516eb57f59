// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): a FormatWatcher over a given mask; it
// formats with a copy, so the original stays as it was set.
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;

public class MaskFormatWatcher extends FormatWatcher {
    private MaskImpl maskOriginal;

    public MaskFormatWatcher(MaskImpl mask) {
        setMask(mask);
    }

    public void setMask(MaskImpl mask) {
        maskOriginal = mask;
        refreshMask();
    }

    public MaskImpl getMaskOriginal() {
        return maskOriginal;
    }

    @Override
    protected Mask createMask() {
        return new MaskImpl(maskOriginal);
    }
}
