/*
 * Builds the expand animation. Before the transition, it snapshots a TextView's on-screen text
 * position and text size into a Bundle. In the new layout, it hides the real view, adds a styled
 * copy to an overlay container at the real view's spot, and animates that copy from the old
 * position and scale back to rest over 280 ms. buildStartValues must run against the old layout
 * and createAnimator against the new one, sharing the Bundle keys. Subclasses reuse dirtyCopy,
 * acceptAnimation and writeData for other text views.
 */
package ru.tinkoff.core.smartfields.expander;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;

public class TitleFieldExpander implements FieldExpander {

    /**
     * Milliseconds, applied to both the translation and the scale.
     */
    private static final int ANIMATION_DURATION = 280;

    static final float TRANSPARENT = 0.f;

    static final float OPAQUE = 1.f;

    /**
     * Package-visible so subclasses can read the title entry as well.
     */
    static final String TITLE_PARAMS_KEY = "TITLE_PARAMS_KEY";
    private static final String TEXT_SIZE_KEY = "TEXT_SIZE_KEY";
    private static final String TEXT_COLOR_KEY = "TEXT_COLOR_KEY";
    private static final String TEXT_X_KEY = "TEXT_X_KEY";
    private static final String TEXT_Y_KEY = "TEXT_Y_KEY";

    @Override
    public Bundle buildStartValues(SmartField field) {
        // Always returns a Bundle, empty when the field has no view, so createAnimator can call
        // getBundle without a null check.
        Bundle startValues = new Bundle();
        View rootView = field.getView();
        if (rootView == null) return startValues;

        TextView realTitle = rootView.findViewById(R.id.title);
        if (realTitle != null) {
            startValues.putBundle(TITLE_PARAMS_KEY, writeData(realTitle));
        }
        return startValues;
    }

    @Override
    public Animator createAnimator(Bundle param, View rootView, ViewGroup animableContainer) {
        TextView realTitle = rootView.findViewById(R.id.title);
        if (realTitle == null) return null;

        // Only the copy is visible during the animation; onAnimationEnd and onAnimationCanceled
        // bring the real title back.
        realTitle.setAlpha(TRANSPARENT);
        final TextView uglyTitle = inflateUglyTitle(realTitle, animableContainer);
        // getBundle gives null when no title was recorded, and acceptAnimation then returns null.
        return acceptAnimation(param.getBundle(TITLE_PARAMS_KEY), uglyTitle);
    }

    @Override
    public void onAnimationCanceled(SmartField field) {
        View rootView = field.getView();
        if (rootView == null) return;

        TextView realTitle = rootView.findViewById(R.id.title);
        if (realTitle != null) {
            realTitle.setAlpha(OPAQUE);
        }
    }

    @Override
    public void onAnimationEnd(SmartField field) {
        View rootView = field.getView();
        if (rootView == null) return;

        TextView realTitle = rootView.findViewById(R.id.title);
        if (realTitle != null) {
            realTitle.setAlpha(OPAQUE);
        }
    }

    /**
     * Margins equal to the title's screen position plus its left and top padding put the copy's
     * text where the real text sits. This works because the copy itself has no padding.
     */
    private TextView inflateUglyTitle(TextView title, ViewGroup panel) {
        final TextView uglyTest = dirtyCopy(title);
        panel.addView(uglyTest);

        int[] coordinate = new int[2];
        title.getLocationOnScreen(coordinate);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) uglyTest.getLayoutParams();
        params.setMargins(coordinate[0] + title.getPaddingLeft(), coordinate[1] + title.getPaddingTop(), 0, 0);
        return uglyTest;
    }


    /**
     * Copies the id, current colour, pixel text size, text, gravity and input type. Width leaves
     * out horizontal padding because the copy has none.
     */
    final TextView dirtyCopy(TextView title) {
        final TextView uglyTitle = new AppCompatTextView(title.getContext());
        uglyTitle.setId(title.getId());
        uglyTitle.setTextColor(title.getCurrentTextColor());
        uglyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize());
        uglyTitle.setText(title.getText());
        uglyTitle.setGravity(title.getGravity());
        int[] coordinate = new int[2];
        title.getLocationOnScreen(coordinate);
        ViewGroup.MarginLayoutParams uglyTitleParams = new ViewGroup.MarginLayoutParams(title.getWidth() - title.getPaddingLeft() - title.getPaddingRight(), title.getHeight());
        uglyTitle.setLayoutParams(uglyTitleParams);
        // Gives the copy bounds right away, before the parent's next layout pass.
        uglyTitle.layout(0, 0, title.getWidth(), title.getHeight());
        // A top-left pivot keeps scaling anchored at the same corner that the translation math
        // targets.
        uglyTitle.setPivotX(0);
        uglyTitle.setPivotY(0);
        uglyTitle.setInputType(title.getInputType());
        // Single-line mode is set only when the source renders exactly one line.
        uglyTitle.setSingleLine(title.getLineCount() == 1);
        return uglyTitle;
    }

    /**
     * For example, a recorded size of 42 px and a copy size of 28 px give a start scale of 1.5. A
     * recorded x of 100, a copy screen x of 20 and a left margin of 60 give a start translationX
     * of 20. Both values then animate to their resting values, 0 and 1. Returns null when either
     * argument is missing.
     */
    final Animator acceptAnimation(@Nullable Bundle param, @Nullable TextView value) {
        if (param == null || value == null) return null;
        int[] coordinate = new int[2];
        value.getLocationOnScreen(coordinate);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) value.getLayoutParams();

        final AnimatorSet set = new AnimatorSet();

        float endScale = param.getFloat(TEXT_SIZE_KEY) / value.getTextSize();

        int translationX = param.getInt(TEXT_X_KEY) - coordinate[0] - params.leftMargin;
        int translationY = param.getInt(TEXT_Y_KEY) - coordinate[1] - params.topMargin;

        // Only the translation accelerates; the scale keeps the ObjectAnimator default
        // interpolator.
        Interpolator interpolator = new AccelerateInterpolator();
        PropertyValuesHolder transltorX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX, 0);
        PropertyValuesHolder transltorY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY, 0);
        Animator titleTranslation = ObjectAnimator.ofPropertyValuesHolder(value, transltorX, transltorY);
        titleTranslation.setInterpolator(interpolator);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, endScale, 1.f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, endScale, 1.f);
        Animator titleScale = ObjectAnimator.ofPropertyValuesHolder(value, scaleX, scaleY);

        set.playTogether(titleTranslation, titleScale);
        // Duration set on the set applies to both child animators.
        set.setDuration(ANIMATION_DURATION);

        return set;
    }

    /**
     * Records the text colour and pixel size, plus the screen position of the text's top-left
     * corner: x is the screen x plus the left padding, and y is the screen y plus a top offset.
     */
    final Bundle writeData(TextView realTitle) {
        Bundle data = new Bundle();
        float realTextSize = realTitle.getTextSize();
        data.putInt(TEXT_COLOR_KEY, realTitle.getCurrentTextColor());
        data.putFloat(TEXT_SIZE_KEY, realTextSize);

        int[] coordinate = new int[2];
        realTitle.getLocationOnScreen(coordinate);

        int padding = realTitle.getPaddingTop();
        // For vertically centred text, the offset becomes the top padding plus half the free
        // space. For example, a height of 100, top and bottom padding of 10 and a text height of
        // 30 give a delta of 50, a centerPadding of 25 and an offset of 35. When the text fills or
        // overflows the space, the offset is 0.
        if ((realTitle.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            float height = realTitle.getHeight() - realTitle.getPaddingTop() - realTitle.getPaddingBottom();
            float textHeight;
            Layout layout = realTitle.getLayout();
            if (layout != null && layout.getLineCount() > 0) {
                int first = layout.getLineTop(0);
                int last = layout.getLineBottom(layout.getLineCount() - 1);
                textHeight = last - first;
            } else {
                textHeight = realTextSize;
            }
            float delta = height - textHeight;
            int centerPadding = (int) Math.floor(delta / 2);

            padding = centerPadding > 0
                    ? padding + centerPadding
                    : 0;
        }
        data.putInt(TEXT_X_KEY, coordinate[0] + realTitle.getPaddingLeft());
        data.putInt(TEXT_Y_KEY, coordinate[1] + padding);
        return data;
    }
}
