package ru.tinkoff.core.smartfields.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one horizontal line across the full bounds width, with color and stroke width fixed at
 * construction.
 */
public class DefaultDivider extends Drawable {

    private final Paint paint = new Paint();

    public DefaultDivider(int color, int strokeWidth) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The line's y is the bounds top plus half the bounds height, rounded down by the shift,
        // e.g. height 9 gives top + 4.
        float height = bounds.top + (bounds.height() >> 1);
        canvas.drawLine(bounds.left, height, bounds.right, height, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the color and alpha set on the paint may let content
        // show through.
        return PixelFormat.TRANSLUCENT;
    }
}
