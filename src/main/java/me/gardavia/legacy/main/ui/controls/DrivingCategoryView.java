/*
 * Draws a row of five slots for categories A to E over a fixed background drawable. A slot whose
 * flag in Category is set shows its letter; otherwise it shows a star. Sizes are converted with
 * TextSetter.toPx once in the constructor. Each slot is placed at a horizontal step of item size
 * plus gap, starting one gap in from the left and top. The view's own size comes from the
 * background's intrinsic size.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import me.gardavia.R;
import me.gardavia.legacy.main.data.internal.Category;
import me.gardavia.legacy.main.util.view.MeasureUtils;
import me.gardavia.legacy.main.util.view.TextSetter;

public class DrivingCategoryView extends View {

    private Drawable star;
    private TextPaint textPaint;

    private Category categories = new Category();
    /**
     * Starts as 10 and is replaced with the result of TextSetter.toPx(context, 10) in
     * initResources.
     */
    private int itemSize = 10;
    private int gap;
    private Rect textBounds = new Rect();

    public DrivingCategoryView(final Context context) {
        super(context);
        initResources(context);
    }

    public DrivingCategoryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public DrivingCategoryView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    public void setCategories(final Category categories) {
        this.categories = categories;
        invalidate();
    }

    private void initResources(Context context) {
        Resources res = context.getResources();
        star = res.getDrawable(R.drawable.star);
        int w = star.getIntrinsicWidth();
        int h = star.getIntrinsicHeight();
        // The bounds are set once to the star's intrinsic size, so drawStar only translates the
        // canvas and never scales the star to itemSize.
        star.setBounds(0, 0, w, h);
        setBackgroundResource(R.drawable.bg_driving_category);

        gap = TextSetter.toPx(context, 2F / 3);
        itemSize = TextSetter.toPx(context, itemSize);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xff000000);
        textPaint.setTextSize(TextSetter.toPx(context, 10F));
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = 0;
        int h = 0;

        Drawable background = getBackground();
        if (background != null) {
            h = background.getIntrinsicHeight();
            w = background.getIntrinsicWidth();
        }

        // The background set in initResources supplies the desired size; without a background the
        // view asks for 0 by 0.
        widthMeasureSpec = MeasureUtils.measure(widthMeasureSpec, w);
        heightMeasureSpec = MeasureUtils.measure(heightMeasureSpec, h);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        Category c = categories;
        if (!c.A) {
            drawStar(canvas, 0);
        } else {
            drawLabel(canvas, "A", 0);
        }
        if (!c.B) {
            drawStar(canvas, 1);
        } else {
            drawLabel(canvas, "B", 1);
        }
        if (!c.C) {
            drawStar(canvas, 2);
        } else {
            drawLabel(canvas, "C", 2);
        }
        if (!c.D) {
            drawStar(canvas, 3);
        } else {
            drawLabel(canvas, "D", 3);
        }
        if (!c.E) {
            drawStar(canvas, 4);
        } else {
            drawLabel(canvas, "E", 4);
        }
    }

    private void drawLabel(final Canvas canvas, final String text, final int position) {
        float w = textPaint.measureText(text);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centers the text in its slot. With itemSize 30 px and gap 2 px, slot 2 has its center at
        // 32 * 2 + 15 + 2 = 81. The text therefore starts half its width left of 81, and its
        // baseline sits at 2 + 15 plus half the text bounds height.
        canvas.drawText(text, (itemSize + gap) * position + (itemSize / 2) + gap - (w / 2), gap + (itemSize / 2)
                + (textBounds.height() / 2F), textPaint);
    }

    private void drawStar(final Canvas canvas, final int position) {
        // Saving and restoring keeps the translation from carrying over to the next slot.
        canvas.save();
        canvas.translate((itemSize + gap) * position + gap, gap);
        star.draw(canvas);
        canvas.restore();

    }
}
