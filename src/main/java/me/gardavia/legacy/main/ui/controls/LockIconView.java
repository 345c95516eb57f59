/*
 * Draws a lock icon resting on a square logo, with a decor icon centred in the square; the state
 * picks cross or riddle. A shared SRC_ATOP colour filter tints all four drawables. Two Property
 * subclasses let animators write the int fields crossRotate (spinning the decor) and
 * lockTranslateX (lifting the lock), invalidating on each write. State changes go through
 * setState, which notifies the listener only on a real change: showCross moves to state 2 with the
 * accent colour, and reset returns to state 1 with the primary colour. Attaching resets and
 * restarts a kept spin animator, while detaching cancels it.
 */
package me.gardavia.legacy.main.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.util.view.MeasureUtils;

public class LockIconView extends View {
    public interface OnStateChangeListener {
        void onStateChanged(int newState);
    }

    private Drawable squareLogo;
    private Drawable lockIcon;
    private Drawable crossIcon;
    private Drawable riddleIcon;

    /**
     * These values are in dp and become pixels in initResources. lockOffset is how far the lock's
     * bottom sinks into the logo, lockPadding is how much of that sunken part stays visible, and
     * shakeDistance is both the maximum lift and the extra measured height.
     */
    private int lockOffset = 21;
    private int lockPadding = 3;
    private int shakeDistance = 8;
    /**
     * Rotation of the decor in degrees, animated from 0 to 360 while spinning.
     */
    private int crossRotate;
    private PorterDuffColorFilter colorFilter;

    /**
     * Pixels by which the lock is lifted above its resting place, from 0 to shakeDistance during a
     * shake.
     */
    private int lockTranslateX;
    private ObjectAnimator spinAnimator;
    private OnStateChangeListener stateListener;

    // state 1 draws the cross, state 2 draws the riddle
    private int state = 1;

    public LockIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public LockIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LockIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initResources();
    }

    private void initResources() {
        Resources resources = getResources();
        // The compound assignment multiplies by the float density and truncates back to int. At
        // density 1.5, 21 becomes 31 (from 31.5), 3 becomes 4 and 8 becomes 12.
        lockOffset *= resources.getDisplayMetrics().density;
        lockPadding *= resources.getDisplayMetrics().density;
        shakeDistance *= resources.getDisplayMetrics().density;

        squareLogo = resources.getDrawable(R.drawable.ic_square_logo);
        lockIcon = resources.getDrawable(R.drawable.ic_lock);
        crossIcon = resources.getDrawable(R.drawable.ic_cross);
        riddleIcon = resources.getDrawable(R.drawable.ic_riddle);

        // In the layout editor the drawables are left untinted and keep their own colours.
        if (!isInEditMode()) {
            colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.primary_500), PorterDuff.Mode.SRC_ATOP);
            lockIcon.setColorFilter(colorFilter);
            squareLogo.setColorFilter(colorFilter);
            crossIcon.setColorFilter(colorFilter);
            riddleIcon.setColorFilter(colorFilter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching always returns the icon to state 1 with the primary colour, so a cross or
        // riddle shown before detaching does not come back.
        reset();
        // onDetachedFromWindow cancels the animator but keeps the field, so a spin that was
        // running resumes here. stopSpinning, showCross and shake null the field, so they prevent
        // that.
        if (spinAnimator != null && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * ObjectAnimator writes the private field through this Property. set invalidates so that every
     * animation frame redraws. ofInt supplies a boxed Integer, which the cast unboxes.
     */
    private static final class LockTranslateProperty extends Property {
        @Override
        public final Object get(Object object) {
            return ((LockIconView) object).lockTranslateX;
        }

        public LockTranslateProperty() {
            super(Integer.class, "lockTranslateX");
        }

        @Override
        public final void set(Object object, Object value) {
            LockIconView view = ((LockIconView) object);
            view.lockTranslateX = (Integer) value;
            view.invalidate();
        }
    }

    private static final class CrossRotateProperty extends Property {
        @Override
        public final Object get(Object object) {
            return ((LockIconView) object).crossRotate;
        }

        public CrossRotateProperty() {
            super(Integer.class, "crossRotate");
        }

        @Override
        public final void set(Object object, Object value) {
            LockIconView view = ((LockIconView) object);
            view.crossRotate = (Integer) value;
            view.invalidate();
        }
    }

    public final void startSpinning() {
        if (spinAnimator != null) {
            // Cancelling the previous animator first keeps a single animator driving crossRotate.
            spinAnimator.cancel();
        }
        // One full turn takes config_longAnimTime. RESTART with a linear interpolator keeps the
        // speed constant, with no easing where 360 wraps back to 0.
        spinAnimator = ObjectAnimator.ofInt(this, new CrossRotateProperty(), 0, 360);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        spinAnimator.start();
    }

    public final void stopSpinning() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        // Zeroing the angle and invalidating leaves the decor upright after a spin is cut off
        // mid-turn.
        crossRotate = 0;
        invalidate();
    }

    public final void showCross() {
        // Switching to state 2 notifies the listener before the spin stops. The invalidate inside
        // setColor then redraws with the zeroed angle.
        setState(2);

        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        crossRotate = 0;
        setColor(getResources().getColor(R.color.accent_500));
    }

    public final void shake(Animator.AnimatorListener listener) {
        AnimatorSet animatorSetShake;

        // The AnimatorSet holds a single animator: the lock rises from 0 to shakeDistance over 200
        // ms. The caller's listener gets the set's start and end callbacks. lockTranslateX keeps
        // its final value afterwards.
        final List<Animator> shakeAnims = new ArrayList<>(2);

        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
            // crossRotate is zeroed without an explicit invalidate, because each frame of the lift
            // animation invalidates anyway.
            crossRotate = 0;
        }

        ObjectAnimator animator = ObjectAnimator.ofInt(this, new LockTranslateProperty(), 0, shakeDistance);
        animator.setDuration(200);
        shakeAnims.add(animator);

        animatorSetShake = new AnimatorSet();
        animatorSetShake.playSequentially(shakeAnims);
        animatorSetShake.addListener(listener);
        animatorSetShake.start();
    }

    public final void reset() {
        // The call does nothing when the state is already 1, so repeated calls (for example, one
        // per keystroke) neither notify nor recolour.
        if (state != 1) {
            setState(1);
            setColor(getResources().getColor(R.color.primary_500));
        }
    }

    public void setColor(int color) {
        // A single filter instance is shared by all four drawables, so they always carry the same
        // tint.
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        lockIcon.setColorFilter(colorFilter);
        squareLogo.setColorFilter(colorFilter);
        crossIcon.setColorFilter(colorFilter);
        riddleIcon.setColorFilter(colorFilter);

        invalidate();
    }

    private void setState(int newState) {
        // The guard means the listener sees each transition once and never sees a repeated value.
        if (state != newState) {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The desired sizes are resolved against the measure specs by
        // MeasureUtils.resolveDimension, and the result replaces the measurement made by
        // super.onMeasure.
        final int measuredW = MeasureUtils.resolveDimension(widthMeasureSpec, getDesiredWidth());
        final int measuredH = MeasureUtils.resolveDimension(heightMeasureSpec, getDesiredHeight());
        setMeasuredDimension(measuredW, measuredH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Drawable logo = squareLogo;
        final Drawable lock = lockIcon;
        // State 1 picks the cross, and any other state picks the riddle.
        final Drawable decor = state == 1 ? crossIcon : riddleIcon;

        final int w = getWidth();
        final int h = getHeight();

        final int logoH = logo.getIntrinsicHeight();
        final int logoW = logo.getIntrinsicWidth();
        // The logo sits against the bottom edge, and logoY is its top.
        final int logoY = h - logoH;

        final int lockH = lock.getIntrinsicHeight();
        final int lockW = lock.getIntrinsicWidth();

        final int decorW = decor.getIntrinsicWidth();
        final int decorH = decor.getIntrinsicHeight();

        // set lock and logo bounds
        logo.setBounds(0, 0, logoW, logoH);
        lock.setBounds(0, 0, lockW, lockH);
        decor.setBounds(0, 0, decorW, decorH);

        // draw lock
        canvas.save();
        // Worked example with density 1, logoY 100, lockH 40 and no lift: the lock is translated
        // to 81, so it spans 81 to 121, and the clip height is 40-21+3=22, so it shows 81 to 103.
        // With a lift of 8 the lock starts at 73 with clip height 30, still ending at 103. The
        // visible bottom stays lockPadding below the logo's top at every lift.
        canvas.translate(0, logoY - lockH + lockOffset - lockTranslateX);
        canvas.clipRect(0, 0, w, lockH - lockOffset + lockPadding + lockTranslateX);
        lock.draw(canvas);
        canvas.restore();

        // draw square logo
        canvas.save();
        canvas.translate(0, logoY);
        // The logo is drawn after the lock, so it covers the lockPadding strip of lock that
        // reaches into it.
        logo.draw(canvas);
        canvas.restore();

        // rotate
        canvas.save();

        // draw some icon in center of square
        canvas.translate(logoW / 2 - decorW / 2,
                h - logoH / 2 - decorH / 2);
        // The translate centres the decor inside the logo square, and the rotation pivots on the
        // decor's own centre so it spins in place.
        canvas.rotate(crossRotate, decorW / 2, decorH / 2);
        decor.draw(canvas);

        canvas.restore();

    }

    private int getDesiredHeight() {
        // Example: lock 40, logo 60, offset 21, shake 8 gives a height of 87. The logo's top is
        // then at 27, and the resting lock's top is at 27-40+21=8, so a full lift of 8 brings it
        // exactly to 0 without clipping at the top.
        return lockIcon.getIntrinsicHeight() + squareLogo.getIntrinsicHeight() - lockOffset + shakeDistance;
    }

    private int getDesiredWidth() {
        // Only the logo's width counts. The lock is drawn from x=0 and clipped to the view's
        // width.
        return squareLogo.getIntrinsicWidth();
    }

}
