/*
 * When the animation it listens to ends, sets the fragment's stored animator set back to null.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClearAnimatorListener extends AnimatorListenerAdapter {

    final GalleryFragment fragment;

    ClearAnimatorListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animatorSet = null;
    }
}
