/*
 * Fills the intents that open an expanded field screen and runs that screen's enter animation.
 * upgradeIntentToExpand stores the form and the start index, plus the start geometry bundle when
 * the field has an expander. On the opened activity, takeAnimation hides the container and field,
 * disables interaction and registers a pre-draw listener. On the first pre-draw, onPreDraw adds a
 * transparent overlay window and plays the geometry animation and container fade together, then
 * the field fade. When that ends it removes the overlay, notifies the expander and re-enables
 * interaction; cancel undoes the setup at any point after building.
 */
package ru.tinkoff.core.smartfields.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ru.tinkoff.core.smartfields.ExpandedSmartFieldsActivity;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.expander.FieldExpander;

public class ExpandHelper {

    private static final String BUNDLE_KEY = "ExpandHelper:AnimationValues";

    private static final float TRANSPARENT = 0f;
    private static final float OPAQUE = 1f;

    private static final int SMALL_ANIMATION_DURATION = 180;

    /**
     * Builds immediately, so the container and field are transparent and interaction is disabled
     * as soon as this returns.
     */
    public static SmartAnimation takeAnimation(ExpandedSmartFieldsActivity activity, SmartField f, View container) {
        return new SmartAnimation(activity, f, container).buildAnimation();
    }

    public static class SmartAnimation implements ViewTreeObserver.OnPreDrawListener {

        private final ExpandedSmartFieldsActivity activity;
        private final SmartField field;
        private final View container;

        /**
         * Holds whichever animator is currently set up; after onPreDraw it is the full sequence,
         * which cancel stops.
         */
        private Animator animation;

        /**
         * The overlay added in onPreDraw; it stays null until then, which tells cancel whether to
         * close a window or only remove the listener.
         */
        private ViewGroup foregroundView;

        private ObjectAnimator showContainer;
        private ObjectAnimator returnViewAnimator;

        /**
         * Guards cancel so it does nothing before buildAnimation has run.
         */
        private boolean isBuild = false;

        public SmartAnimation(ExpandedSmartFieldsActivity activity, SmartField field, View container) {
            this.activity = activity;
            this.field = field;
            this.container = container;
        }

        /**
         * The overlay is removed only while it has a window token, so closing one that is not
         * attached is skipped.
         */
        private void closeWindow(WindowManager windowManager, View foregroundView) {
            if (foregroundView.getWindowToken() != null) {
                windowManager.removeView(foregroundView);
            }
        }

        public SmartAnimation buildAnimation() {

            activity.setInteractionEnable(false);
            // hide container and field in last frame before drawing
            container.setAlpha(TRANSPARENT);
            field.getView().setAlpha(TRANSPARENT);

            returnViewAnimator = ObjectAnimator.ofFloat(field.getView(),
                    View.ALPHA, TRANSPARENT, OPAQUE);

            returnViewAnimator.setDuration(SMALL_ANIMATION_DURATION);

            showContainer = ObjectAnimator.ofFloat(container,
                    View.ALPHA, TRANSPARENT, OPAQUE);
            showContainer.setDuration(SMALL_ANIMATION_DURATION);

            // The rest of the setup waits for the decor view's next pre-draw pass, handled by
            // onPreDraw.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this);
            isBuild = true;
            return this;
        }

        public void cancel() {
            if (isBuild) {
                if (animation != null) {
                    // The end listener is dropped so the expander does not get end after canceled.
                    animation.removeAllListeners();
                    animation.cancel();
                }
                container.setAlpha(OPAQUE);

                if (field.getView() != null)
                    field.getView().setAlpha(OPAQUE);

                // The expander hears about a cancellation here, in place of the end callback that
                // was removed above.
                if (field.getFieldExpander() != null)
                    field.getFieldExpander().onAnimationCanceled(field);

                // Once the overlay exists, onPreDraw has already removed the listener, so only the
                // window is closed; before that, the listener is still registered and is removed
                // instead.
                if (foregroundView != null)
                    closeWindow(activity.getWindowManager(), foregroundView);
                else
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);

                activity.setInteractionEnable(true);
            }
        }

        @Override
        public boolean onPreDraw() {

            final WindowManager windowManager = activity.getWindowManager();

            // The overlay is a separate translucent application window laid out over the whole
            // screen, handed to the expander as the surface it animates on.
            foregroundView = new FrameLayout(activity);
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            } else {
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    flags,
                    PixelFormat.TRANSLUCENT
            );

            // On API 28 and later, the overlay may also extend into short-edge display cutouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            windowManager.addView(foregroundView, params);

            Animator geometryAnimator = null;

            final FieldExpander fieldExpander = field.getFieldExpander();

            Bundle startValues = activity.getIntent() != null ?
                    activity.getIntent().getBundleExtra(BUNDLE_KEY) : null;

            // Without an expander or a start bundle there is no geometry step, and the sequence is
            // just the container fade followed by the field fade.
            if (fieldExpander != null && startValues != null)
                geometryAnimator = fieldExpander.createAnimator(startValues, field.getView(), foregroundView);

            AnimatorSet set = new AnimatorSet();

            // The geometry change and the container fade run together, then the field fades in.
            // "animation" ends up holding the whole sequence.
            if (geometryAnimator != null) {
                AnimatorSet expandSet = new AnimatorSet();
                expandSet.playTogether(geometryAnimator, showContainer);
                animation = expandSet;
                set.playSequentially(expandSet, returnViewAnimator);
            } else {
                set.playSequentially(animation = showContainer, returnViewAnimator);
            }

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (foregroundView != null) {
                        // Removal of the overlay is posted to its message queue instead of being
                        // done inside the end callback.
                        foregroundView.post(new Runnable() {
                            @Override
                            public void run() {
                                closeWindow(windowManager, foregroundView);
                            }
                        });
                    }
                    if (fieldExpander != null)
                        fieldExpander.onAnimationEnd(field);

                    activity.setInteractionEnable(true);
                }
            });

            // Replaces the inner reference with the outer set, so that cancel stops the whole
            // sequence.
            animation = set;
            set.start();
            // Removing the listener keeps the overlay and animators from being created again on
            // later frames; returning true lets this frame draw.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);

            return true;
        }
    }

    /**
     * The start bundle stored under BUNDLE_KEY is what onPreDraw reads back to build the geometry
     * animator.
     */
    public static Intent upgradeIntentToExpand(Intent intent, SmartField smartField, int initialPosition) {
        intent.putExtra("arg_extractor", smartField.getForm());
        intent.putExtra("arg_initial_index", initialPosition);

        if (smartField.getFieldExpander() != null) {
            final Bundle startValues = smartField.getFieldExpander().buildStartValues(smartField);
            intent.putExtra(BUNDLE_KEY, startValues);
        }

        return intent;
    }

    public static Intent upgradeIntentToSaveFormStateToFile(Intent intent) {
        intent.putExtra("arg_form_state_file", true);
        return intent;
    }

    /**
     * Calls the one-argument overload first, so the file flag is always set together with the name
     * and the byReference flag.
     */
    public static Intent upgradeIntentToSaveFormStateToFile(
            Intent intent,
            String formStateId,
            boolean byReference
    ) {
        upgradeIntentToSaveFormStateToFile(intent);
        intent.putExtra("arg_form_state_file_name", formStateId);
        intent.putExtra("arg_form_state_file_recycle", byReference);

        return intent;
    }
}
