/*
 * Contract for expanding a field: capture start values from the field's current view, build an
 * animator in the new layout from those values, then restore the field when the animation is
 * cancelled or ends.
 */
package ru.tinkoff.core.smartfields.expander;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ru.tinkoff.core.smartfields.SmartField;

public interface FieldExpander {

    Bundle buildStartValues(SmartField field);

    Animator createAnimator(Bundle param, View rootView, ViewGroup animableContainer);

    void onAnimationCanceled(SmartField field);

    void onAnimationEnd(SmartField field);
}
