/*
 * After the animation ends, puts the fragment's stored icon back on the toolbar; setting null
 * first makes the toolbar refresh even when the stored icon is the same drawable.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NavigationIconResetListener extends AnimatorListenerAdapter {

    final GalleryFragment fragment;

    NavigationIconResetListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.toolbar.setNavigationIcon(null);
        fragment.toolbar.setNavigationIcon(fragment.navigationIcon);
    }
}
