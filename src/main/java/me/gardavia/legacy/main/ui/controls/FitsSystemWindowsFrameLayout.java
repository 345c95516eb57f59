/*
 * A FrameLayout that remembers the last system window insets it was given and applies them again
 * through the framework each time a child is added.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FitsSystemWindowsFrameLayout extends FrameLayout {

    private Rect lastInsets = new Rect();
    private Rect childInsets = new Rect();

    public FitsSystemWindowsFrameLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitsSystemWindowsFrameLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean fitSystemWindows(final Rect insets) {
        lastInsets.set(insets);
        super.fitSystemWindows(insets);
        // Returning true reports the insets as consumed.
        return true;
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Works on a copy so the call cannot alter lastInsets, which later additions reuse.
        childInsets.set(lastInsets);
        super.fitSystemWindows(childInsets);
    }
}
