/*
 * Movement method that turns a touch release over a ClickableSpan into a call to that span's
 * onClick.
 */
package ru.tinkoff.tisdk.qq.ui.carreference;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Class for handling ClickableSpan.
 */
public class TagMovementMethod extends BaseMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only the release is handled; down and move events fall through to return false.
        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll converts view coordinates into layout
            // coordinates. For example, a touch at x=50 with 10px padding and 0 scroll gives x=40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at the offset returns every ClickableSpan that covers that
            // character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // If spans overlap, only the first one returned is clicked.
                link[0].onClick(widget);

                return true;
            }
        }

        // Returning false lets the widget handle touches that hit no span.
        return false;
    }
}
