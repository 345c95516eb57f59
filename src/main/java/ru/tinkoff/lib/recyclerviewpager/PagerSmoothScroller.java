/*
 * Smooth-scrolls the pager so that the target page ends up centred. LinearSmoothScroller's
 * calculateDx/DyToMakeVisible call calculateDtToFit, which here returns the offset between the two
 * centres, and onTargetFound turns that offset into a single decelerating move. The doubled scroll
 * time also carries into calculateTimeForDeceleration, which is built on
 * calculateTimeForScrolling.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class PagerSmoothScroller extends LinearSmoothScroller {
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
    final RecyclerViewPager.PagerLayoutManager pagerLayoutManager;

    PagerSmoothScroller(RecyclerViewPager.PagerLayoutManager manager, Context context) {
        super(context);
        pagerLayoutManager = manager;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = this.calculateDxToMakeVisible(targetView, this.getHorizontalSnapPreference());
        int dy = this.calculateDyToMakeVisible(targetView, this.getVerticalSnapPreference());
        // This is the straight-line distance of the move; e.g. dx 300 and dy 400 give 500.
        int dist = (int)Math.sqrt(dx * dx + dy * dy);
        int time = this.calculateTimeForDeceleration(dist);
        // With no distance left the time is 0, and the action keeps its current settings.
        if (time > 0) {
            action.update(-dx, -dy, time, this.interpolator);
        }

    }

    // Scrolls twice as slow as the default speed.
    @Override
    protected int calculateTimeForScrolling(int i) {
        return super.calculateTimeForScrolling(i) * 2;
    }

    // Aligns the center of the view with the center of the container.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int containerStart, int containerEnd, int snapPreference) {
        // containerSize and viewSize hold midpoints, and snapPreference is ignored; e.g. a
        // container 0..1000 and a view 600..1000 give 500 - 800 = -300.
        int containerSize = (containerEnd - containerStart) / 2 + containerStart;
        int viewSize = (viewEnd - viewStart) / 2 + viewStart;
        return containerSize - viewSize;
    }
}
