/*
 * Draws one horizontal line whose thickness and color come from the DividerView styled attributes.
 * The measured height is the vertical padding plus the stroke width. The line is drawn at the top
 * padding, across the width between the left and right padding.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.gardavia.StyleResources;
import me.gardavia.legacy.main.util.view.MeasureUtils;

public class DividerView extends View {

    private Paint paint = new Paint();
    private int strokeWidth;

    public DividerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DividerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DividerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        int[] attributes = StyleResources.Styleable.DividerView;
        TypedArray a = context.obtainStyledAttributes(attrs, attributes);
        // Index 0 of the styleable array is the stroke width and index 1 the color, both
        // defaulting to 0; a width of 0 means onDraw draws nothing.
        strokeWidth = a.getDimensionPixelOffset(0, 0);
        int color = a.getColor(1, 0);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        a.recycle();
    }

    public void setLineColor(final int color) {
        // Skips the redraw when the color is unchanged.
        if (paint.getColor() != color) {
            paint.setColor(color);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, padding top 4, bottom 4 and stroke 2 ask for a height of 10; the width asks
        // for 0 and is left to the spec.
        int height = MeasureUtils.measure(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + strokeWidth);
        int width = MeasureUtils.measure(widthMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Guards against drawing with a zero stroke width, which Paint renders as a one-pixel
        // hairline rather than nothing.
        if (strokeWidth > 0) {
            float y = getPaddingTop();
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        }
    }
}
