/*
 * Variant of the single-input expand animation that animates a copy of the value view from the
 * start position stored under TITLE_PARAMS_KEY. When the value is empty, it animates a copy of the
 * title instead. When a value exists, the real title fades in alongside the copy.
 */
package ru.tinkoff.core.smartfields.expander;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.gardavia.R;

public class CardNumberFieldExpander extends SingleInputExpander {

    @Override
    public Animator createAnimator(Bundle param, View rootView, ViewGroup animableContainer) {
        TextView uglyTitle = rootView.findViewById(R.id.title);
        TextView realValue = rootView.findViewById(R.id.value);
        // Returns no animator when either view is missing from the layout.
        if (uglyTitle == null || realValue == null) return null;

        boolean noValue = TextUtils.isEmpty(realValue.getText());
        if (noValue) {
            // With an empty value, the title text is the one flown into place, and no separate
            // fade is added.
            realValue = uglyTitle;
        }

        realValue.setAlpha(TRANSPARENT);
        final TextView uglyValue = inflateUglyValue(realValue, animableContainer);
        // The start data comes from the title entry even when the value view is the one being
        // moved.
        Animator valueAnimation = acceptAnimation(param.getBundle(TITLE_PARAMS_KEY), uglyValue);
        if (noValue) {
            return valueAnimation;
        }

        // Here uglyTitle is the real title view from rootView, faded from 0 to 1 rather than
        // copied, because super.createAnimator is not called.
        Animator titleAnimation = ObjectAnimator.ofFloat(uglyTitle, View.ALPHA, TRANSPARENT, OPAQUE);
        AnimatorSet fullSessionAnimatorSet = new AnimatorSet();
        fullSessionAnimatorSet.playTogether(valueAnimation, titleAnimation);
        return fullSessionAnimatorSet;
    }
    
}
