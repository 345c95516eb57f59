/*
 * Animates a snap toward a page so that the page ends centered, using the snap helper's distance
 * between centers as the scroll vector. Per-pixel speed comes from a fixed 100 ms per inch, plain
 * scrolling time is capped at 100 ms, and deceleration time is stretched by half.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class PageSnapSmoothScroller extends LinearSmoothScroller {

    private static final int MAX_SCROLL_ON_FLING_DURATION = 100;
    private static final float MILLISECONDS_PER_INCH = 100f;

    final RecyclerViewPager.FlingSnapHelper snapHelper;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(2);

    PageSnapSmoothScroller(RecyclerViewPager.FlingSnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // Once the target view is attached, the remaining distance is the offset of its center
        // from the container center, not the default edge alignment.
        final int[] out = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), targetView);
        final int dx = out[0];
        final int dy = out[1];
        final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // A time of zero means no distance is left, so no update is made.
        if (time > 0) {
            action.update(dx, dy, time, interpolator);
        }
    }

    @Override
    protected int calculateTimeForDeceleration(int dx) {
        // Uses integer math, so a base of 200 ms becomes 300 ms.
        return super.calculateTimeForDeceleration(dx) * 3 / 2;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return Math.min(MAX_SCROLL_ON_FLING_DURATION, super.calculateTimeForScrolling(dx));
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives milliseconds per pixel: at 400 dpi this is 0.25, so 1000 px would take 250 ms
        // before the cap above.
        return MILLISECONDS_PER_INCH / (float) displayMetrics.densityDpi;
    }

}
