/*
 * Runs once, after the strip's first layout: it adds spacing sized by the fragment's computed
 * inset and arms scrollPending.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.view.ViewTreeObserver;

class ThumbnailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GalleryFragment fragment;

    ThumbnailsLayoutListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so later layouts do not add another decoration.
        fragment.thumbnailsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.thumbnailsRecycler.addItemDecoration(new GalleryFragment.SpacingDecoration(fragment.computeThumbnailInset()));
        fragment.scrollPending = true;
    }
}
