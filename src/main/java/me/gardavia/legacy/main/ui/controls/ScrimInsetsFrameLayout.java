/*
 * FrameLayout that records the system-window insets it receives and paints a scrim drawable over
 * those edge strips after its children are drawn. The scrim comes from the first styled attribute.
 * Drawing stays off until fitSystemWindows has stored insets and a scrim exists, and the scrim's
 * drawable callback follows the view's attach and detach.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.y;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.gardavia.StyleResources;

/**
 * This view differs from FrameLayout with the only distinction is that it draws probably semi
 * transparent insets.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

  private Rect insets;
  private Rect tempRect = new Rect();
  private Drawable scrim;
  private InsetsCallback insetsCallback;

  public interface InsetsCallback {

  }

  public ScrimInsetsFrameLayout(Context context) {
    super(context);
    readAttributes(context, null, 0);
  }

  public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs, 0);
  }

  public ScrimInsetsFrameLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  private void readAttributes(Context context, AttributeSet attrs,
      int defStyleAttr) {
    TypedArray a = context.obtainStyledAttributes(attrs,
        StyleResources.Styleable.ScrimInsetsView, defStyleAttr, 0);

    if (a != null) {
      scrim = a.getDrawable(0);
      a.recycle();
      // Drawing starts disabled, and fitSystemWindows enables it only when a scrim was read.
      setWillNotDraw(true);
    }
  }

  @Override protected boolean fitSystemWindows(Rect insets) {
    // A copy is kept, so later changes to the caller's Rect don't alter what draw uses.
    this.insets = new Rect(insets);
    setWillNotDraw(scrim == null);
    y.d(this);
    // Returning true reports the insets as consumed here.
    return true;
  }

  @Override
  public void draw(Canvas canvas) {
    // super.draw draws the children first, so the scrim is painted over them.
    super.draw(canvas);
    final int width = getWidth();
    final int height = getHeight();
    if (insets == null || scrim == null) {
      return;
    }

    final int sc = canvas.save();
    // Translating by the scroll offset keeps the strips at the view's visible edges when its
    // content is scrolled.
    canvas.translate(getScrollX(), getScrollY());

    // Top
    tempRect.set(0, 0, width, insets.top);
    scrim.setBounds(tempRect);
    scrim.draw(canvas);

    // Bottom
    tempRect.set(0, height - insets.bottom, width, height);
    scrim.setBounds(tempRect);
    scrim.draw(canvas);

    // Left
    tempRect.set(0, insets.top, insets.left, height - insets.bottom);
    scrim.setBounds(tempRect);
    scrim.draw(canvas);

    // Right
    tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
    scrim.setBounds(tempRect);
    scrim.draw(canvas);

    canvas.restoreToCount(sc);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (scrim != null) {
      // Setting the view as the callback lets the drawable ask it to redraw, and clearing it on
      // detach drops that reference.
      scrim.setCallback(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (scrim != null) {
      scrim.setCallback(null);
    }
  }

  public void setOnInsetsCallback(InsetsCallback insetsCallback) {
    this.insetsCallback = insetsCallback;
  }
}
