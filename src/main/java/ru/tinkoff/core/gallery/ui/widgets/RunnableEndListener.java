/*
 * Runs the given action when the finishing animator set ends, including after a cancel, because
 * Android calls onAnimationEnd after onAnimationCancel.
 */
package ru.tinkoff.core.gallery.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RunnableEndListener extends AnimatorListenerAdapter {
  final GallerySmoothProgress owner;
  final Runnable endAction;

  RunnableEndListener(GallerySmoothProgress owner, Runnable endAction) {
    this.owner = owner;
    this.endAction = endAction;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    endAction.run();
  }
}
