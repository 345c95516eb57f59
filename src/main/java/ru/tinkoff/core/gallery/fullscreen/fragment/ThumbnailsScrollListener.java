/*
 * Tracks the strip's horizontal scroll in the fragment's scrollX. When the strip stops while
 * scrollPending is set, it snaps both the pager and the strip to the nearest thumbnail.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import androidx.recyclerview.widget.RecyclerView;

class ThumbnailsScrollListener extends RecyclerView.OnScrollListener {

    final GalleryFragment fragment;

    ThumbnailsScrollListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    private boolean ignoreNextSettle;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.scrollPending) {
            // Rounds to the nearest thumbnail: with thumbStep 100, scrollX 149 gives 1 and scrollX
            // 150 gives 2.
            int roundedIndex = (fragment.scrollX + fragment.thumbStep / 2) / fragment.thumbStep;
            if (fragment.viewPager.getCurrentItem() != roundedIndex) {
                fragment.pendingIndex = roundedIndex;
                fragment.scrollPending = false;
                fragment.scrollToPage(roundedIndex);
                fragment.thumbnailsRecycler.smoothScrollToPosition(roundedIndex);
            } else if (!ignoreNextSettle) {
                ignoreNextSettle = true;
            } else {
                fragment.scrollToPage(roundedIndex);
                fragment.thumbnailsRecycler.smoothScrollToPosition(roundedIndex);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Deltas are summed, so scrollX tracks the offset only through scrolls reported here.
        fragment.scrollX += dx;
    }
}
