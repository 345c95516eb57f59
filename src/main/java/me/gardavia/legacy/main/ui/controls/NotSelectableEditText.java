/*
 * A MaterialEditText that moves the cursor to the end of the text on every selection change, so no
 * range or mid-text cursor position can persist.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class NotSelectableEditText extends MaterialEditText {
    public NotSelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotSelectableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        setSelection(length());
    }
}
