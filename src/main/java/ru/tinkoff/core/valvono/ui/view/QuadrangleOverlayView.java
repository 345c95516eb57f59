/*
 * Draws the outlines of quadrangles given in a source image's pixel coordinates, scaled to this
 * view's size and coloured by a quality score. Each quad is converted once, when added, using the
 * source size from setSourceSize and the view size recorded in onSizeChanged, so both must be
 * known before addQuadrangle. onDraw strokes every stored quad with the shared Paint, and clear
 * empties the list. Neither adding nor clearing invalidates the view, so changes appear on its
 * next draw.
 */
package ru.tinkoff.core.valvono.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import androidx.core.content.ContextCompat;

import biz.smartengines.smartid.swig.Quadrangle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.docscan.core.base.DocscanColors;
import app.gradient.ColorGradient;
import app.gradient.GradientPoint;

public class QuadrangleOverlayView extends View {

    /**
     * Shared by all quads; its colour is reset before each one is drawn.
     */
    private Paint paint;
    private int sourceWidth = 0;
    private int sourceHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private ColorGradient gradient;

    private List<ColoredQuad> quads;
    /**
     * Only a Context constructor exists, so the view is built in code. Stroke width is 2 dp
     * truncated to whole pixels, e.g. density 2.75 gives 5.5, then 5.
     */
    public QuadrangleOverlayView(Context context) {
        super(context);
        initColors(context);
        paint = new Paint();
        paint.setStrokeWidth((int)(getContext().getResources().getDisplayMetrics().density * 2.0F));
        quads = new ArrayList<>();
    }

    /**
     * Scales each point by view size over source size: a 1920x1080 source on a 960x540 view maps
     * (100, 200) to (50, 100). The division is in float, so a zero source size gives infinite or
     * NaN coordinates rather than an exception.
     */
    private ColoredQuad convertQuad(Quadrangle quad, double quality) {
        PointF topLeft = new PointF();
        PointF topRight = new PointF();
        PointF bottomLeft = new PointF();
        PointF bottomRight = new PointF();

        topLeft.x = (float)viewWidth * (float)quad.GetPoint(0).getX() / sourceWidth;
        topLeft.y = (float)viewHeight * (float)quad.GetPoint(0).getY() / sourceHeight;

        topRight.x = (float)viewWidth * (float)quad.GetPoint(1).getX() / sourceWidth;
        topRight.y = (float)viewHeight * (float)quad.GetPoint(1).getY() / sourceHeight;

        bottomLeft.x = (float)viewWidth * (float)quad.GetPoint(2).getX() / sourceWidth;
        bottomLeft.y = (float)viewHeight * (float)quad.GetPoint(2).getY() / sourceHeight;

        bottomRight.x = (float)viewWidth * (float)quad.GetPoint(3).getX() / sourceWidth;
        bottomRight.y = (float)viewHeight *  (float)quad.GetPoint(3).getY() / sourceHeight;

        int color = gradient.colorAt(quality);

        // Point 2 lands in the bottomRight field and point 3 in bottomLeft, so onDraw joins the
        // source points in index order 0, 1, 2, 3 and back to 0.
        return new ColoredQuad(topLeft, topRight, bottomRight, bottomLeft, color);
    }

    public void addQuadrangle(Quadrangle quad, double quality) {
        ColoredQuad q = convertQuad(quad, quality);
        quads.add(q);
    }

    /**
     * Four separate lines per quad, each in that quad's colour; nothing is filled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ColoredQuad quad : quads) {
            paint.setColor(quad.color);
            canvas.drawLine(quad.topLeft.x, quad.topLeft.y, quad.topRight.x, quad.topRight.y, paint);
            canvas.drawLine(quad.topRight.x, quad.topRight.y, quad.bottomRight.x, quad.bottomRight.y, paint);
            canvas.drawLine(quad.bottomRight.x, quad.bottomRight.y, quad.bottomLeft.x, quad.bottomLeft.y, paint);
            canvas.drawLine(quad.bottomLeft.x, quad.bottomLeft.y, quad.topLeft.x, quad.topLeft.y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Takes height first, then width.
     */
    public void setSourceSize(int height, int width) {
        sourceWidth = width;
        sourceHeight = height;
    }

    public void clear() {
        quads.clear();
    }

    /**
     * Quality 0 maps to the core_ds_dot_nothing colour, 0.5 to core_ds_dot_warning and 1.0 to
     * core_ds_dot_success; values in between come from ColorGradient.colorAt.
     */
    private void initColors(Context context) {
        int noneColor = ContextCompat.getColor(context, DocscanColors.core_ds_dot_nothing);
        int badColor = ContextCompat.getColor(context, DocscanColors.core_ds_dot_warning);
        int goodColor = ContextCompat.getColor(context, DocscanColors.core_ds_dot_success);

        ArrayList<GradientPoint> points = new ArrayList<>(Arrays.asList(new GradientPoint(0.0f, noneColor),
                new GradientPoint(0.5f, badColor), new GradientPoint(1.0f, goodColor)));
        gradient = new ColorGradient(points);
    }

    /**
     * Holds one quad's four corners in view pixels and its resolved colour.
     */
    private static class ColoredQuad {
        PointF topLeft;
        PointF topRight;
        PointF bottomLeft;
        PointF bottomRight;
        int color;

        ColoredQuad(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight, int color) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
            this.color = color;
        }
    }
}
