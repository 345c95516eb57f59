/*
 * A row of PIN dots that lays out its children in equal-width cells and shows the first N of them,
 * animating each newly shown dot. The dot spacing, count and size come from styled attributes read
 * in the constructor. The children come from the pin_view layout and are bound into mDots in
 * onFinishInflate. PasswordPinControl drives applyActiveDot as digits change, and appearance
 * animations pass through currentAnimator and a queue of pending animators so they play in
 * sequence.
 */
package me.gardavia.legacy.main.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import me.gardavia.R;
import me.gardavia.StyleResources;
import me.gardavia.legacy.main.util.view.MeasureUtils;

public class PinView extends FrameLayout {

  @InjectViews({
      R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4
  }) List<View> mDots;

  private int dotSpacing;
  private int dotCount;
  private int dotSize;

  /**
   * The animator playing now, or null when none is playing. Each animator's end listener hands
   * over to the next one in the queue.
   */
  Animator currentAnimator;
  Queue<Animator> pendingAnimators = new LinkedBlockingQueue<>();

  public PinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
  }

  public void setActiveDot(final int idx) {
    applyActiveDot(idx);
  }

  public final void applyActiveDot(final int idx) {
    // Resetting every dot to the normal drawable first clears the red background that animateError
    // sets.
    setDotsBackground(R.drawable.ic_dot);
    /*
    This function is quite the mess, but it's basically looping through all the dots and setting
    their visibility according to the index sent in. If the dot needs to be visible, it will check
    whether it's visible (if it's not, it will show it) and animate it if we do not explicitly
    disable animations. This function also checks whether there is other animation happening and
    queues the current one, if so; or runs it immediately if there is no other animation happening.
     */
    ButterKnife.apply(mDots, new ButterKnife.Action<View>() {
      final boolean animate = true;

      @Override public final void apply(View view, int index) {
        // Dots with an index below idx are shown and the rest are hidden. Going from 1 to 3
        // digits, dot 0 stays as it is, dots 1 and 2 get animators, and dot 3 is hidden. A
        // backspace from 3 to 2 just hides dot 2 with no animation.
        if (index < idx) {
          // Dots that are already visible are left alone, so each dot animates only when it first
          // appears.
          if (view.getVisibility() != VISIBLE) {
            if (animate) {
              final Animator animator =
                  AnimatorInflater.loadAnimator(getContext(), R.animator.dot_animation);
              animator.setDuration(90);
              animator.setTarget(view);
              animator.addListener(new AnimatorListenerAdapter() {
                @Override public final void onAnimationEnd(Animator animation) {
                  // Chains the animations: when one ends, the next pending one starts and becomes
                  // current. When the queue is empty, currentAnimator goes back to null so the
                  // next dot can start at once.
                  if (!pendingAnimators.isEmpty()) {
                    final Animator animator1 = pendingAnimators.poll();
                    currentAnimator = animator1;
                    animator1.start();
                  } else {
                    currentAnimator = null;
                  }
                }
              });

              // If another dot is still animating, this one waits in the queue. When idx jumps to
              // 3, dots 0, 1 and 2 play one after another, each set to 90 ms.
              if (currentAnimator != null) {
                pendingAnimators.add(animator);
              } else {
                currentAnimator = animator;
                animator.start();
              }
              // The dot becomes visible at zero alpha even while its animator waits in the queue,
              // so nothing shows until its animator runs.
              view.setAlpha(0f);
              view.setVisibility(VISIBLE);
            } else {
              view.setVisibility(VISIBLE);
            }
          }
        } else {
          view.setVisibility(INVISIBLE);
        }
      }
    });
  }

  /**
   * Applies one drawable to all four dots. animateError passes the red dot and applyActiveDot
   * passes the normal one.
   */
  void setDotsBackground(final int backgroundResourceId) {
    ButterKnife.apply(mDots, new ButterKnife.Setter<View, Integer>() {
      @Override public final void set(View view, Integer value, int index) {
        view.setBackgroundResource(value);
      }
    }, backgroundResourceId);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    // Inflates the dot children into this view before the attributes are read, and onFinishInflate
    // binds them later.
    inflate(context, R.layout.pin_view, this);
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleResources.Styleable.PinView);
    // The styleable indices are 0 for spacing, 2 for count and 1 for size, all defaulting to 0,
    // and a 0 count or spacing gives a zero desired width.
    dotSpacing = typedArray.getDimensionPixelOffset(0, 0);
    dotCount = typedArray.getInteger(2, 0);
    dotSize = typedArray.getDimensionPixelSize(1, 0);
    typedArray.recycle();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);

    // Outside the layout editor all dots start hidden, so an empty PIN shows none. In edit mode
    // they stay as the layout sets them.
    if (!isInEditMode()) {
      ButterKnife.apply(mDots, new ButterKnife.Action<View>() {
        @Override public final void apply(final View view, int index) {
          view.setVisibility(INVISIBLE);
        }
      });
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Each dot gets a square cell dotSpacing wide. With 4 dots and 40px spacing the desired size
    // is 160 by 40, which is then resolved against the parent's specs.
    final int desiredWidth = dotCount * dotSpacing;
    final int desiredHeight = dotSpacing; // we are square

    final int width = MeasureUtils.resolveSize(widthMeasureSpec, desiredWidth);
    final int height = MeasureUtils.resolveSize(heightMeasureSpec, desiredHeight);

    final int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      // Every child is forced to exactly dotSize square, whatever its layout params say.
      child.measure(
          MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY));
    }

    setMeasuredDimension(width, height);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // super.onLayout places the children first, and the loop below then overrides those positions.
    super.onLayout(changed, left, top, right, bottom);

    final int childCount = getChildCount();
    // Centres each dot in its cell. With spacing 40 and size 12 the margin is 20 - 6 = 14, so the
    // dots start at x 14, 54, 94 and 134, all at y 14. Integer division rounds each half down.
    final int margin = dotSpacing / 2 - dotSize / 2;

    int currentLeft = margin;
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      child.layout(currentLeft, margin, currentLeft + child.getMeasuredWidth(),
          margin + child.getMeasuredHeight());
      currentLeft += dotSpacing;
    }
  }
}
