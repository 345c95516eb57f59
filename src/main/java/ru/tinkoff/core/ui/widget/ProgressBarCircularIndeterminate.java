/*
 * Draws an endlessly spinning ring whose arc grows and shrinks. Each onDraw calls drawRing, which
 * advances the arc and rotation state, then calls invalidate so the next frame follows. The ring
 * is painted on an offscreen bitmap as a pie wedge whose middle is then erased with a CLEAR
 * circle, leaving a band ringWidth thick.
 */
package ru.tinkoff.core.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.core.lib.widget.ColorResources;
import common.core.lib.widget.StyleableResources;

/**
 * An indeterminate progress bar in circular shape
 * It is also possible to set ring color and ring width
 *
 *
 */
@Deprecated
public class ProgressBarCircularIndeterminate extends View {

    private final Paint clearPaint = new Paint();
    private final Paint ringPaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    private final RectF arcBounds = new RectF();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private static final int ringColorRes = ColorResources.core_progress_ring_color;
    private int ringWidth;

    /**
     * Arc state in degrees: startAngle and sweepAngle describe the wedge, cycleStart marks where
     * the current grow phase began, and rotation turns the whole canvas 2 degrees further each
     * frame.
     */
    private int sweepAngle = 310;
    private int startAngle = 0;
    private int cycleStart = 0;
    private float rotation = 0f;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableResources.ProgressBarCircularIndeterminate);
        int color = array.getColor(StyleableResources.ProgressBarCircularIndeterminate_ringColor, ContextCompat.getColor(getContext(), ringColorRes));
        // Ring thickness defaults to 2 dp, e.g. 6 px at display density 3.
        ringWidth = array.getDimensionPixelSize(StyleableResources.ProgressBarCircularIndeterminate_ringWidth, dpToPx(2.0f));
        array.recycle();

        clearPaint.setAntiAlias(true);
        // CLEAR mode erases the pixels under the circle to transparent instead of painting a
        // color.
        clearPaint.setColor(0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        ringPaint.setAntiAlias(true);
        ringPaint.setColor(color);
    }

    private int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        invalidate();
    }

    private void drawRing(Canvas canvas) {

        // Grow phase: while the start stays at cycleStart the arc widens 4 degrees per frame, e.g.
        // from 310 to 362 in 13 frames.
        if (startAngle == cycleStart)
            sweepAngle += 4;

        // Shrink phase: once the sweep reaches 360, the start advances 4 and the sweep loses 4
        // each frame, so the tail chases the head.
        if (sweepAngle >= 360 || startAngle > cycleStart) {
            startAngle += 4;
            sweepAngle -= 4;
        }

        // Once the start passes a full turn beyond cycleStart, a new cycle begins there with a 1
        // degree sweep.
        if (startAngle > cycleStart + 360) {
            startAngle = cycleStart = startAngle;
            sweepAngle = 1;
        }

        rotation += 2f;
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);

        // Created at the view's current size and reused until that size changes.
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }

        arcBounds.set(0, 0, getWidth(), getHeight());
        // The reused bitmap is cleared each frame; otherwise earlier arcs would remain visible.
        bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        bitmapCanvas.drawArc(arcBounds, startAngle, sweepAngle, true, ringPaint);
        bitmapCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - ringWidth, clearPaint);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

}
