/*
 * Lays out the thumbnail strip as a linear list that can center a chosen thumbnail. A position
 * stored with setPendingPosition is centered on the next layout pass that finds items in the
 * adapter and is then cleared, so the strip opens on that item. smoothScrollToPosition instead
 * animates the target to the middle with a centering scroller. Both jump-scroll methods pass the
 * position and offset they were given to an optional ScrollListener.
 */
package ru.tinkoff.core.gallery.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryThumbnailsLayoutManager extends LinearLayoutManager {
    /**
     * Position to center at the next layout that has data; NO_POSITION means nothing is pending.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private ScrollListener scrollListener;

    public GalleryThumbnailsLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public GalleryThumbnailsLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // NO_POSITION is ignored, so a caller can pass an unresolved adapter position without
        // starting a scroll.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.SmoothScroller linearSmoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Center the pending item once the adapter has data
        if (pendingPosition != RecyclerView.NO_POSITION &&
                state.getItemCount() > 0)
        {
            // Runs before super so the pending scroll it sets is used by this same layout pass;
            // clearing it afterwards keeps later passes from snapping back.
            centerItem(recycler, pendingPosition);
            pendingPosition = RecyclerView.NO_POSITION;
        }
        super.onLayoutChildren(recycler, state);
    }

    public void centerItem(RecyclerView.Recycler recycler, int position) {
        View view = recycler.getViewForPosition(pendingPosition);
        // Measured here because the view has not been laid out yet, so its width would otherwise
        // not be known.
        measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Total horizontal space of the item. Example: a width of 1000 with padding 20 on each
        // side gives listCenter 480, and an item 100 wide with margins of 10 takes 120 and gets
        // offset 420, so its middle lands at 480.
        int padding = params.leftMargin + getDecoratedMeasuredWidth(view) + params.rightMargin;
        int listCenter = (getWidth() - getPaddingRight() - getPaddingLeft()) / 2;
        int offset = listCenter - padding / 2;
        scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // The listener receives the target position and the pixel offset as its two arguments.
        super.scrollToPositionWithOffset(position, offset);
        if (scrollListener != null) {
            scrollListener.onScrolled(position, offset);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (scrollListener != null) {
            // A plain jump reports an offset of 0.
            scrollListener.onScrolled(position, 0);
        }
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel are 800 divided by the screen density; at 400 dpi each pixel
            // takes 2 ms, so a 300-pixel scroll lasts about 600 ms.
            return 800f / displayMetrics.densityDpi;
        }

        // Distance that brings the view's center to the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd,
                                    int boxStart, int boxEnd, int snapPreference)
        {
            // Example: box 0 to 1000 and view 700 to 900 give 500 minus 800, or −300, moving the
            // view 300 pixels toward the start; snapPreference is not used.
            return (int) ((boxStart + (boxEnd - boxStart) / 2f) -
                    (viewStart + (viewEnd - viewStart) / 2f));
        }
    }

    public interface ScrollListener {
        /**
         * Receives the position and the offset passed to the jump-scroll methods, in that order.
         */
        void onScrolled(int dx, int dy);
    }
}
