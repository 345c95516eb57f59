/*
 * Custom view that draws a row of dotCount circles showing how many PIN digits have been entered.
 * The digits live in the public buffer. addDigit, removeLastDigit and clear change the buffer and
 * call invalidate. onDraw then draws a large filled dot for each stored digit and a small outlined
 * dot for each empty slot. onMeasure computes both the view size and the dot centres, so drawing
 * relies on measurement having run first.
 */
package me.gardavia.ui.widget.pincode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.StyleResources;

public class PinCodeView extends View {

    /**
     * Callers can reach the digits directly, but changes made that way are not redrawn until
     * something calls invalidate.
     */
    public PinBuffer buffer = new PinBuffer();

    private float smallRadius;
    private float largeRadius;
    private float centerY;
    private float spacing;

    /**
     * X coordinates of the dot centres, rebuilt from scratch on every measure pass.
     */
    private List<Float> dotCenters = new ArrayList<>(4);
    private int dotCount;

    private Paint strokePaint;
    private Paint fillPaint;

    public PinCodeView(Context context) {
        this(context, null);
    }

    public PinCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the PinCodeView styleable array: 0 small radius, 1
        // large radius, 2 stroke colour, 3 fill colour, 4 spacing and 5 dot count.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleResources.Styleable.PinCodeView);
        // init radius values
        smallRadius = styledAttributes.getDimension(0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources()
                        .getDisplayMetrics()));

        // Each default builds on the one before. With the 4dp small radius default, largeRadius
        // becomes 6dp and spacing becomes 12dp.
        largeRadius = styledAttributes.getDimension(1,
                smallRadius * 1.5f);

        spacing = styledAttributes.getDimension(4, largeRadius * 2);
        dotCount = styledAttributes.getInt(5, 4);

        int defaultColor = ContextCompat.getColor(context, R.color.pin_code_color);
        int strokeColor = styledAttributes.getColor(2, defaultColor);
        int fillColor = styledAttributes.getColor(3, defaultColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        // The TypedArray is recycled only after every value has been read from it.
        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemSize = largeRadius * 2;
        // Width is the gaps plus the dot diameters, and the parent's measure specs are ignored.
        // With the defaults at density 1 (largeRadius 6, spacing 12, four dots) this gives 3 * 12
        // + 4 * 12 = 84 px.
        int selfWidth = (int) ((int) (0.0f + (dotCount - 1) * spacing) + itemSize * dotCount);
        // Height is twice a dot diameter, which gives 24 px with those defaults and a vertical
        // centre of 12.
        int selfHeight = (int) (largeRadius * 4);

        dotCenters.clear();
        // The first centre sits one large radius from the left edge, and each later one is one
        // diameter plus spacing further along: 6, 30, 54 and 78 with the defaults.
        dotCenters.add(largeRadius);
        centerY = selfHeight / 2f;

        for (int i = 1; i < dotCount; i++) {
            dotCenters.add(dotCenters.get(i - 1) + itemSize + spacing);
        }

        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            // layout editor preview: the first two dots are shown filled
            for (int i = 0; i < dotCenters.size(); i++) {
                if (i < 2) {
                    canvas.drawCircle(dotCenters.get(i), centerY, largeRadius, fillPaint);
                } else {
                    canvas.drawCircle(dotCenters.get(i), centerY, smallRadius, strokePaint);
                }
            }
        } else {
            // The number of filled dots equals the number of stored digits. dotCenters is empty
            // until onMeasure runs, so nothing is drawn before that.
            for (int i = 0; i < dotCenters.size(); i++) {
                if (i < buffer.digits.size()) {
                    canvas.drawCircle(dotCenters.get(i), centerY, largeRadius, fillPaint);
                } else {
                    canvas.drawCircle(dotCenters.get(i), centerY, smallRadius, strokePaint);
                }
            }
        }
    }

    public final void clear() {
        buffer.digits.clear();
        invalidate();
    }

    public final void addDigit(String digit) {
        // At most dotCount digits are kept; extra digits are dropped, yet the
        // view still redraws.
        if (buffer.digits.size() < dotCount) {
            buffer.digits.add(digit);
        }
        invalidate();
    }

    /**
     * Joins the stored digits in the order they were entered, and returns an empty string when
     * none are stored.
     */
    public final String getPin() {
        StringBuilder builder = new StringBuilder();
        for (String digit : buffer.digits) {
            builder.append(digit);
        }
        return builder.toString();
    }

    /**
     * Returns false when there was nothing to remove. The view is invalidated either way.
     */
    public final boolean removeLastDigit() {
        boolean result;
        if (!buffer.digits.isEmpty()) {
            buffer.digits.removeLast();
            result = true;
        } else {
            result = false;
        }
        invalidate();
        return result;
    }
}
