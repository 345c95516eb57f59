package ru.tinkoff.core.smartfields.format;

import android.widget.TextView;

import n.a.c.b_2;
import n.a.c.c.a_2;
import n.a.c.d_2;

public class SmartFieldFormatter extends a_2 {

    private boolean fillWithMask;

    public SmartFieldFormatter(n.a.c.a.b_2 parser, d_2 maskWatcher) {
        super(parser, maskWatcher);
    }

    public SmartFieldFormatter(d_2 maskWatcher) {
        super(maskWatcher);
    }

    public SmartFieldFormatter(n.a.c.a.b_2 parser) {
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
        // Formats without a view: the text goes into a mask from createMask() and is read back via
        // toString().
        final b_2 mask = createMask();
        mask.a(text);
        return mask.toString();
    }

    public void setFillWithMask(final boolean fillWithMask) {
        this.fillWithMask = fillWithMask;
    }

    public void smartFieldInstall(final TextView view) {
        // fillWithMask must be set before this call; changing it later does not reinstall.
        if (this.fillWithMask) {
            super.installOnAndFill(view);
        } else {
            super.installOn(view);
        }
    }
}
