/*
 * View that draws a filled circle centred in its canvas, and a border ring behind it when picked.
 * The defaults are a black fill, a white border and a 4dp border width. Each setter changes a
 * paint or a flag and then calls invalidate, so the change shows on the next draw.
 */
package me.gardavia.ui.activity.smarteditor.baselogic.fields.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ColorCircleView extends View {
    private Paint circlePaint;
    private Paint borderPaint;
    /**
     * In pixels; the radius of the inner circle is reduced by this amount, whether or not the
     * border is drawn.
     */
    private float borderWidth;
    private boolean picked;

    public ColorCircleView(Context context) {
        super(context);
        // Every constructor calls initPaints, so both paints exist before any setter or onDraw
        // uses them.
        initPaints();
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleColorId(int id) {
        // id is a colour resource id, resolved against the view's context.
        circlePaint.setColor(ContextCompat.getColor(getContext(), id));
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderColorId(int id) {
        // As with setCircleColorId, id is a colour resource resolved through the context.
        borderPaint.setColor(ContextCompat.getColor(getContext(), id));
        invalidate();
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public int getCircleColor() {
        return circlePaint.getColor();
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: on a 100x60 canvas the centre is (50, 30), and with a 12px border the
        // inner radius is min(50, 30) - 12 = 18.
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        float circleRadius = Math.min(centerX, centerY) - borderWidth;
        if (picked) {
            // The border is drawn first as a full disc of the larger radius, so the inner circle
            // drawn over it leaves a ring exactly borderWidth wide.
            canvas.drawCircle(centerX, centerY, circleRadius + borderWidth, borderPaint);
        }
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(Color.BLACK);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setColor(Color.WHITE);

        // 4dp becomes 8px at a display density of 2.0.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
    }
}
