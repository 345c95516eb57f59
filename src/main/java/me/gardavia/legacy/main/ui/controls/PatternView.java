/*
 * Fills the view with a repeating bitmap tile drawn over a vertical two-colour gradient, and both
 * are tilted because they are drawn through a rotated canvas. initPaint builds the shader once per
 * instance from the img_pattern drawable, and onDraw paints the whole canvas with it.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.gardavia.R;
import me.gardavia.legacy.main.util.view.MeasureUtils;

/**
 * A view that renders a vertical gradient over a repeating pattern
 */
public class PatternView extends View {

  private Paint paint;

  public PatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PatternView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPaint();
  }

  private void initPaint() {
    final Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pattern);
    final BitmapShader bitmapShader =
        new BitmapShader(srcBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    // The gradient spans from y 0 to the bitmap's height. CLAMP holds the end colour beyond that,
    // so only the first tile's height shows the blend.
    final LinearGradient linearGradient =
        new LinearGradient(0, 0, 0, srcBitmap.getHeight(), 0xff0265f1, 0xff01a4f9,
            Shader.TileMode.CLAMP);
    paint = new Paint();
    paint.setAntiAlias(true);
    // In a ComposeShader the second shader is the source, so with SRC_OVER the tiled bitmap is
    // drawn on top of the gradient.
    paint.setShader(new ComposeShader(linearGradient, bitmapShader, PorterDuff.Mode.SRC_OVER));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The desired size is zero in both axes, so the measured size comes from
    // MeasureUtils.resolveSize and the parent's specs, not from the bitmap.
    final int desiredWidth = 0;
    final int desiredHeight = 0;

    final int width = MeasureUtils.resolveSize(widthMeasureSpec, desiredWidth);
    final int height = MeasureUtils.resolveSize(heightMeasureSpec, desiredHeight);

    setMeasuredDimension(width, height);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // The rotation is about the canvas origin at the top-left. drawPaint still covers the whole
    // clip, so only the shader coordinates are turned by 30 degrees, not the filled area. The save
    // and restore keep the rotation from affecting anything drawn afterwards.
    canvas.rotate(-30);
    canvas.drawPaint(paint);
    canvas.restore();
  }
}
