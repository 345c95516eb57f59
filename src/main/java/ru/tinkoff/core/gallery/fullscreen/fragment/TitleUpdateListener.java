/*
 * When the animation ends, applies the stored colour to the toolbar title and sets the stored text
 * only if it differs from the current title.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TitleUpdateListener extends AnimatorListenerAdapter {

    final GalleryFragment fragment;
    final int color;
    final String title;

    TitleUpdateListener(GalleryFragment fragment, int color, String title) {
        this.fragment = fragment;
        this.color = color;
        this.title = title;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.toolbar.setTitleTextColor(color);
        // The current title must not be null here, because equals is called on it.
        if (!fragment.toolbar.getTitle().equals(title)) {
            fragment.toolbar.setTitle(title);
        }
    }
}
