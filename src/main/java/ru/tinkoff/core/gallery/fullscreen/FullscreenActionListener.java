/*
 * Callbacks for removing or sharing the gallery item at an index, and for a view-all action.
 */
package ru.tinkoff.core.gallery.fullscreen;

import ru.tinkoff.core.gallery.GalleryItem;

public interface FullscreenActionListener {
    void onItemRemoved(int index, GalleryItem item);
    void onItemShared(int index, GalleryItem item);
    void onViewAllClick();
}
