/*
 * Adds the field's value text to the title animation. buildStartValues also records the value
 * view's size and position under VALUE_PARAMS_KEY. createAnimator flies a copy of the value view
 * from there while the title animates. When the animation ends, the edit field is made opaque,
 * recoloured and focused, and the soft keyboard is requested. The keyboard request is retried
 * every 100 ms until showSoftInput succeeds, for at most seven attempts.
 */
package ru.tinkoff.core.smartfields.expander;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;

public class SingleInputExpander extends TitleFieldExpander {
    /**
     * Attempts 0 to 6 run, so at most seven calls spread over about 700 ms.
     */
    private static final int MAX_ATTEMPT = 7;
    private static final int KEYBOARD_SHOW_DELAY_MILLIS = 100;
    private static final String VALUE_PARAMS_KEY = "VALUE_PARAMS_KEY";

    /**
     * Each attempt is posted on the view, so it runs on the UI thread after the delay. A retry is
     * scheduled only when showSoftInput reports failure.
     */
    private void tryToShowKeyboard(final View v, final InputMethodManager imm, final int attempt) {
        if (v == null || attempt >= MAX_ATTEMPT) return;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!imm.showSoftInput(v, 0)) {
                    tryToShowKeyboard(v, imm, attempt + 1);
                }
            }
        }, KEYBOARD_SHOW_DELAY_MILLIS);
    }

    @Override
    public Bundle buildStartValues(SmartField field) {
        Bundle startValues = super.buildStartValues(field);
        View rootView = field.getView();
        // Without a view, only the title entries from super are present.
        if (rootView == null) return startValues;

        TextView realValue = rootView.findViewById(R.id.value);
        if (realValue != null) {
            startValues.putBundle(VALUE_PARAMS_KEY, writeData(realValue));
        }
        return startValues;
    }

    @Override
    public Animator createAnimator(Bundle param, View rootView, ViewGroup animableContainer) {
        // This is null when the layout has no title view or no title start values were recorded.
        Animator fullSessionAnimatorSet = super.createAnimator(param, rootView, animableContainer);

        TextView realValue = rootView.findViewById(R.id.value);
        if (realValue == null) return fullSessionAnimatorSet;

        // The real value stays hidden while its copy moves; onAnimationCanceled makes it opaque
        // again.
        realValue.setAlpha(TRANSPARENT);
        final TextView uglyValue = inflateUglyValue(realValue, animableContainer);
        Animator titleAnimation = acceptAnimation(param.getBundle(VALUE_PARAMS_KEY), uglyValue);
        // acceptAnimation returns null when no value bundle was recorded, and then only the title
        // animation is used.
        if (titleAnimation != null) {
            if (fullSessionAnimatorSet == null) return titleAnimation;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(fullSessionAnimatorSet, titleAnimation);
            return set;
        }
        return fullSessionAnimatorSet;
    }

    /**
     * Places the copy at the value's screen position plus its left padding and getTotalPaddingTop.
     * That total includes any compound drawable space, unlike the title version. It is
     * package-visible so CardNumberFieldExpander can reuse it.
     */
    TextView inflateUglyValue(TextView value, ViewGroup panel) {
        final TextView uglyTest = dirtyCopy(value);
        panel.addView(uglyTest);

        int[] coordinate = new int[2];
        value.getLocationOnScreen(coordinate);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) uglyTest.getLayoutParams();
        params.setMargins(coordinate[0] + value.getPaddingLeft(), coordinate[1] + value.getTotalPaddingTop(), 0, 0);
        return uglyTest;
    }

    @Override
    public void onAnimationCanceled(SmartField field) {
        super.onAnimationCanceled(field);
        View rootView = field.getView();
        if (rootView == null) return;

        TextView realValue = rootView.findViewById(R.id.value);
        if (realValue != null) {
            realValue.setAlpha(OPAQUE);
        }
    }

    @Override
    public void onAnimationEnd(SmartField field) {
        super.onAnimationEnd(field);
        // The edit field is restored separately from the value TextView, because the copy
        // animation hid the value view in the new layout.
        EditText editText = field.getEditField();
        if (editText == null) return;

        editText.setAlpha(OPAQUE);
        // Resets the text to core_value_text_color, whatever colour the view had before.
        int color = ContextCompat.getColor(editText.getContext(), R.color.core_value_text_color);
        editText.setTextColor(color);
        editText.requestFocus();
        Context context = editText.getContext();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Starting at 0 allows the full MAX_ATTEMPT retries.
        tryToShowKeyboard(editText, imm, 0);
    }
}
