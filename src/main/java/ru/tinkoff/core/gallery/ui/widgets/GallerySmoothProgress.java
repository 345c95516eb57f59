/*
 * Draws a fake loading indicator, either as a filled horizontal bar or as a stroked arc, whose
 * fill follows the progress field from 0 to 100. startProgress resets the view and runs two
 * decelerating animators in sequence: one to 70, then a slow one toward 99. finishAndRun replaces
 * that set with a quick run to 100 and an alpha fade, then runs the callback. The running flag and
 * animatorSet are shared by these calls, so finishing only animates after a start.
 */
package ru.tinkoff.core.gallery.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ru.tinkoff.core.gallery.GalleryDimens;
import ru.tinkoff.core.gallery.GalleryStyleable;

public class GallerySmoothProgress extends View {

  private static final float MAX_PROGRESS = 100;
  private static final float PRE_NETWORK_PROGRESS = 70;
  /**
   * Base length of the first phase; the distance left to cover adds to it in startProgress.
   */
  private static final long MIN_DURATION_MS = 1750 - 100;

  private static final int SHAPE_LINE = 0;
  private static final int SHAPE_ROUND = 1;

  private float progressWidth;
  private int shape = SHAPE_LINE;
  private float progress;
  private final Paint paint;
  private AnimatorSet animatorSet;
  /**
   * Reused on every draw so onDraw allocates nothing.
   */
  private RectF arcRect = new RectF();
  private boolean running;
  private final int progressColor;

  public GallerySmoothProgress(Context context) {
    this(context, null);
  }

  public GallerySmoothProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GallerySmoothProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a =
      context.obtainStyledAttributes(attrs, GalleryStyleable.GallerySmoothProgress, defStyleAttr, 0);

    progressColor = a.getColor(GalleryStyleable.GallerySmoothProgress_gallery_sp_progress_color,
      Color.GRAY);
    shape = a.getInt(GalleryStyleable.GallerySmoothProgress_gallery_sp_shape, SHAPE_LINE);
    progressWidth = a.getDimension(GalleryStyleable.GallerySmoothProgress_gallery_sp_progress_width,
      context.getResources().getDimensionPixelSize(GalleryDimens.gallery_progress_default_width));
    a.recycle();

    paint = new Paint();
    paint.setColor(progressColor);

    // The round shape strokes an arc with the configured width and round caps, while the line
    // shape fills a rectangle with no anti-aliasing.
    if (shape == SHAPE_ROUND) {
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(progressColor);
      paint.setDither(true);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeWidth(progressWidth);
    } else {
      paint.setAntiAlias(false);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (shape == SHAPE_ROUND) {
      // Inset by half the stroke so the stroke, centred on the oval, stays inside the view.
      arcRect.left = progressWidth / 2;
      arcRect.top = progressWidth / 2;
      arcRect.right = getWidth() - progressWidth / 2;
      arcRect.bottom = getHeight() - progressWidth / 2;
      // Progress 25 gives a 90 degree sweep, drawn clockwise from the 3 o'clock position.
      float arcSweep = progress * 360 / 100f;
      canvas.drawArc(arcRect, 0, arcSweep, false, paint);
    } else {
      int left = getPaddingLeft();
      // The bar always spans the full height, so only horizontal padding is applied.
      int top = 0;
      // The bar length uses the view width. Example: view 1080 px wide, no
      // padding, progress 50 gives right = 540.
      float right = left + (getWidth() - left - getPaddingRight()) / 100f * progress;
      int bottom = getHeight();

      canvas.drawRect(left, top, right, bottom, paint);
    }
  }

  private void cancelAnimation() {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
  }

  /**
   * Restores full alpha because finishing fades the view to 0 and leaves it there.
   */
  private void reset() {
    running = false;
    setAlpha(1f);
    setProgress(0);
    paint.setColor(progressColor);
  }

  private Animator getFadeOutAnimation() {
    return ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(250);
  }

  private Animator createProgressAnimator(float from, float to, long duration) {
    ValueAnimator animator = ValueAnimator.ofFloat(from, to);
    // Each animation frame stores the value and redraws.
    animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
    animator.setDuration(duration);
    animator.setInterpolator(new DecelerateInterpolator(1.5f));
    return animator;
  }

  private void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public void startWithoutDelay() {
    startProgress(0);
  }

  public void startProgress(long delay) {
    cancelAnimation();
    // Because reset sets progress to 0 first, the next duration is 700 / 2 + 1650 = 2000 ms.
    reset();
    running = true;
    animatorSet = new AnimatorSet();

    long toPreNetworkDuration = (long) (Math.abs(PRE_NETWORK_PROGRESS * 10 - progress * 10) / 2 + MIN_DURATION_MS);
    animatorSet.playSequentially(
      createProgressAnimator(progress, PRE_NETWORK_PROGRESS, toPreNetworkDuration),
      createProgressAnimator(PRE_NETWORK_PROGRESS, 99f, 1000 * 30)

    );
    // Progress stays 0 during the delay, so a finish within it skips the animation and runs the
    // callback at once.
    animatorSet.setStartDelay(delay);
    animatorSet.start();
    invalidate();
  }

  public void finish() {
    finishAndRun(null);
  }

  public void finishAndRun(Runnable runnable) {
    // если не запущен - нечего добавлять в анимацию, ничего не анимируем
    if (!running) {
      if (runnable != null) {
        runnable.run();
      }
      return;
    }

    // Cleared first so a repeated finish call only runs its callback.
    running = false;
    cancelAnimation();

    if (progress > 0) {
      AnimatorSet set = new AnimatorSet();
      // Stored so a later startProgress can cancel this finishing run.
      animatorSet = set;
      set.playSequentially(
        createProgressAnimator(progress, MAX_PROGRESS, 250),
        getFadeOutAnimation()
      );
      if (runnable != null) {
        set.addListener(new RunnableEndListener(this, runnable));
      }

      set.start();
    } else {
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
