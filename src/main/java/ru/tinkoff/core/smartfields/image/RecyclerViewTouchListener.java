/*
 * Turns a short tap on a view into a click on a separate root view. The X position is saved on
 * ACTION_DOWN and, on ACTION_UP, compared with the system touch slop.
 */
package ru.tinkoff.core.smartfields.image;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class RecyclerViewTouchListener implements View.OnTouchListener {
    private float horizontalPosition;
    private final View root;

    public RecyclerViewTouchListener(View rootView) {
        root = rootView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            horizontalPosition = event.getX();
            // Consuming DOWN lets this view receive the later UP. Every action other than DOWN and
            // UP returns false.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            final float currentPosition = event.getX();
            final float dx = Math.abs(horizontalPosition - currentPosition);
            final ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
            // Only horizontal travel counts. Example: with a slop of 24 px, down at 100 and up at
            // 110 gives dx 10, so the root is clicked.
            if (dx < viewConfiguration.getScaledTouchSlop()) {
                root.performClick();
            }
            return true;
        } else return false;
    }
}
