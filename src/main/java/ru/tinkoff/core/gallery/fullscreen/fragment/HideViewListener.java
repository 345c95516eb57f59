/*
 * Makes the fragment's gallery container invisible when the animation ends; INVISIBLE keeps the
 * container's space in the layout, unlike GONE.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewListener extends AnimatorListenerAdapter {

    final GalleryFragment fragment;

    HideViewListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.galleryContainer.setVisibility(View.INVISIBLE);
    }
}
