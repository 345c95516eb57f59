/*
 * Forwards every animation frame to the fragment's onTitleAnimationUpdate, with the evaluator, the
 * two colours and the title fixed at construction; the listener holds no changing state, so all
 * per-frame work is the fragment's.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

class TitleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final GalleryFragment fragment;
    final ArgbEvaluator evaluator;
    final int fromColor;
    final int toColor;
    final String title;

    TitleAnimationUpdateListener(GalleryFragment fragment, ArgbEvaluator evaluator, int fromColor, int toColor,
            String title) {
        this.fragment = fragment;
        this.evaluator = evaluator;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.title = title;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.onTitleAnimationUpdate(evaluator, fromColor, toColor, title, animation);
    }
}
