/*
 * Draws a reveal fill with its anti-aliased paint: nothing before a radius has been set, a circle
 * of the current radius once setCurrentRadius has been called, and a full rectangle in the
 * finished state. setCurrentRadius is the only method here that changes state or calls invalidate.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RevealBackgroundView extends View {

  private StateListener stateListener;

  private Paint paint;

  private float centerX;
  private float centerY;
  private int currentRadius;

  private static final int STATE_NOT_STARTED = 0;
  private static final int STATE_FILL_STARTED = 1;
  private static final int STATE_FINISHED = 2;
  private int state = STATE_NOT_STARTED;

  public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public interface StateListener {

  }

  public void setStateListener(StateListener listener) {
    this.stateListener = listener;
  }

  public void setCurrentRadius(int radius) {
    this.currentRadius = radius;
    // The first radius moves the view from not started to filling. Later calls only change the
    // radius, so the state never goes back.
    if (state == STATE_NOT_STARTED) {
      state = STATE_FILL_STARTED;
    }
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (state == STATE_FINISHED) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    } else if (state == STATE_FILL_STARTED) {
      canvas.drawCircle(centerX, centerY, currentRadius, paint);
    }
  }
}
