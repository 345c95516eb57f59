/*
 * Wraps decoro's descriptor watcher so it can format plain strings without a view and install
 * itself on a TextView, optionally filling the view with the mask.
 */
package ru.tinkoff.core.smartfields.format;

import android.widget.TextView;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;
import ru.tinkoff.decoro.MaskDescriptor;

public class SmartFieldFormatter extends DescriptorFormatWatcher {

    /**
     * Read only by smartFieldInstall, so it must be set before installing to have any effect; it
     * defaults to false.
     */
    private boolean fillWithMask;

    public SmartFieldFormatter(ru.tinkoff.decoro.parser.SlotsParser parser, MaskDescriptor maskWatcher) {
        super(parser, maskWatcher);
    }

    public SmartFieldFormatter(MaskDescriptor maskWatcher) {
        super(maskWatcher);
    }

    public SmartFieldFormatter(ru.tinkoff.decoro.parser.SlotsParser parser) {
        super(parser);
    }

    public SmartFieldFormatter() {
        super();
    }

    /**
     * @param text String to apply with mask and format
     * @return Formatted String
     */
    public String performFormatting(final String text) {
        // A new mask is built on every call, so formatting one string leaves no typed state behind
        // for the next call.
        final Mask mask = createMask();
        mask.insertFront(text);
        return mask.toString();
    }

    public void setFillWithMask(final boolean fillWithMask) {
        this.fillWithMask = fillWithMask;
    }

    public void smartFieldInstall(final TextView view) {
        if (this.fillWithMask) {
            super.installOnAndFill(view);
        } else {
            super.installOn(view);
        }
    }
}
