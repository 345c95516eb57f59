/*
 * Keeps the thumbnail strip following the pager and keeps the fragment's index and title current.
 * While the pager scrolls, it moves the strip to match unless a thumbnail pick is still steering
 * the pager to pendingIndex. Once the pager is idle, it clears that target and sets scrollPending
 * so the strip may snap again.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final GalleryFragment fragment;

    PageChangeListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.pendingIndex = -1;
            fragment.scrollPending = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Sync thumbnails unless the pager is still heading to a page picked from the thumbnails
        boolean isNextIndex =
                fragment.pendingIndex == -1 ||
                        (position == fragment.pendingIndex && fragment.isNearZero(positionOffset));
        if (isNextIndex) {
            // The target strip position is (page + fraction) × thumbStep, rounded, and subtracting
            // scrollX gives the distance still needed. Example: thumbStep 100, page 2 at fraction
            // 0.5 and scrollX 230 give a scroll of 20.
            int offset = fragment.roundSigned((position + positionOffset) * fragment.thumbStep) - fragment.scrollX;
            fragment.thumbnailsRecycler.scrollBy(offset, 0);
            fragment.pendingIndex = -1;
            fragment.scrollPending = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentIndex = position;
        fragment.updateTitle();
    }
}
