/*
 * A MaterialEditText whose onTouchEvent always returns false without calling super, so touches
 * never reach the EditText's own handling (focus, cursor placement, selection) and the event is
 * left unconsumed.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rengwuxian.materialedittext.MaterialEditText;

public class NoTouchEditText extends MaterialEditText {
    public NoTouchEditText(Context context) {
        super(context);
    }

    public NoTouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
