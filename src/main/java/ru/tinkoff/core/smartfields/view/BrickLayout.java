/*
 * Arranges children into horizontal rows and splits each row's width evenly between its visible
 * children, with a fixed space between them. A child's LayoutParams offset either ends the current
 * row and starts a new one (PARAGRAPH), starts one after an extra vertical gap where the divider
 * is drawn (ARTICLE), or keeps the child in the current row (NONE). onMeasure and onLayout run the
 * same row-splitting loop: measureRow sizes each row's children and layoutRaw places them at those
 * measured sizes, so the two loops must stay in step. onMeasure also sets the divider bounds that
 * drawChild relies on.
 */
package ru.tinkoff.core.smartfields.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.utils.DefaultDivider;

/**
 * A Layout where the children are placed in rows. Each child's offset decides whether it
 * starts a new row, optionally separated by an article offset and divider.
 *
 * @attr R.styleable#BrickLayout_articleDivider
 * @attr R.styleable#BrickLayout_articleOffset
 * @attr R.styleable#BrickLayout_itemsSpace
 */
@SuppressWarnings("unused")
public class BrickLayout extends ViewGroup {

    /**
     * Painted in the articleOffset gap above each ARTICLE child; if null, no divider is drawn.
     */
    private Drawable divider;
    /**
     * Vertical gap in pixels added before each ARTICLE row, in both measuring and layout.
     */
    private int articleOffset;
    /**
     * Horizontal gap in pixels between neighbouring visible children in a row.
     */
    private int space;

    public BrickLayout(Context context) {
        this(context, null);
    }

    public BrickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrickLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.BrickLayout);

            divider = a.getDrawable(R.styleable.BrickLayout_articleDivider);
            if (divider == null) {
                // With no divider attribute, a light gray DefaultDivider is used, so a divider is
                // drawn by default.
                divider = new DefaultDivider(Color.LTGRAY, (int) TypedValue.applyDimension(0, 1, context.getResources().getDisplayMetrics()));
            }
            articleOffset = (int) a.getDimension(R.styleable.BrickLayout_articleOffset, 0);
            space = (int) a.getDimension(R.styleable.BrickLayout_itemsSpace, 0);
        } finally {
            if (a != null) {
                // The TypedArray is recycled in finally so it is released even if reading an
                // attribute throws.
                a.recycle();
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Existing margins are copied; offset falls back to its PARAGRAPH default.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height; match_parent height
        // would fail in measureRow.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Guarantees that the casts to BrickLayout.LayoutParams in drawChild, onLayout and
        // measureRow succeed.
        return p instanceof LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (divider != null) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.offset == LayoutParams.ARTICLE) {
                canvas.save();
                // Moves the canvas so the divider, which onMeasure sized to the full width by
                // articleOffset tall, fills the gap just above the child's top edge.
                canvas.translate(0, child.getTop() - articleOffset);
                divider.draw(canvas);
                canvas.restore();
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();

        // beginIndex marks the first child of the current row, and rowInvisibleCount counts its
        // GONE children so their share of the width goes to the visible ones.
        int beginIndex = 0;
        int totalVisibleHeight = getPaddingTop();
        int rowInvisibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // A PARAGRAPH or ARTICLE child lays out the row that ends before it and then starts a
            // new row. For offsets PARAGRAPH, NONE, NONE, ARTICLE, NONE the rows are children 0 to
            // 2 and 3 to 4; at index 0 the earlier row is empty, so it adds no height.
            switch (params.offset) {
                case LayoutParams.PARAGRAPH: {
                    totalVisibleHeight = layoutRaw(beginIndex, i, totalVisibleHeight, left, right, rowInvisibleCount);
                    beginIndex = i;
                    rowInvisibleCount = 0;
                    break;
                }
                case LayoutParams.ARTICLE: {
                    // The article gap is added after the previous row, matching the fall-through
                    // in onMeasure.
                    totalVisibleHeight = layoutRaw(beginIndex, i, totalVisibleHeight, left, right, rowInvisibleCount) + articleOffset;
                    beginIndex = i;
                    rowInvisibleCount = 0;
                    break;
                }
            }
            // Counted after the switch, so a GONE child that starts a row belongs to the new row,
            // not the one it closed.
            if (child.getVisibility() == GONE) {
                rowInvisibleCount++;
            }
        }
        // The loop lays out a row only when the next one starts, so the last row is laid out here.
        layoutRaw(beginIndex, count, totalVisibleHeight, left, right, rowInvisibleCount);
    }

    private int layoutRaw(int begin, int end, int top, int l, int r, int invisibleCount) {
        // Only visible children get a column, so a row whose children are all GONE gets zero
        // columns and places nothing.
        int columnCount = end - begin - invisibleCount;
        int layoutWidth = (r - l - space * (columnCount - 1));
        // Same split as measureRow. For a content width of 300, space 10 and 3 columns, each
        // column is (300 - 20) / 3 = 93 and children start at 0, 103 and 206 from the left
        // padding.
        int columnWidth = (columnCount > 1 ? layoutWidth / columnCount : layoutWidth);
        int left = l;
        int maxHeight = 0;
        for (int index = begin; index < end; index++) {
            final View child = getChildAt(index);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int height = child.getMeasuredHeight();
            int width = child.getMeasuredWidth();
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();

            // Children keep their measured width; the margins only move them within their column.
            int childLeft = left + mlp.leftMargin;
            int childTop = top + mlp.topMargin;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);

            left += space + columnWidth;
            // The row is as tall as its tallest child including vertical margins, and the next row
            // starts just below it.
            maxHeight = Math.max(height + mlp.topMargin + mlp.bottomMargin, maxHeight);
        }
        return top + maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();

        // Padding is counted into the height, but with no children the measured height is 0
        // anyway.
        int height = getPaddingBottom() + getPaddingTop();

        if (count == 0) {
            setMeasuredDimension(widthSize, 0);
            return;
        }

        // Same content width that onLayout gets from the padded left and right edges.
        int contentWidth = widthSize - (getPaddingLeft() + getPaddingRight());

        int beginIndex = 0;
        int rowInvisibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams params = (LayoutParams) child.getLayoutParams();

            switch (params.offset) {
                // ARTICLE adds the article gap and then falls through to measure the row that ends
                // before it, like PARAGRAPH.
                case LayoutParams.ARTICLE: {
                    height += articleOffset;
                }
                // falls through

                case LayoutParams.PARAGRAPH: {
                    height += measureRow(beginIndex, i, contentWidth, rowInvisibleCount);
                    beginIndex = i;
                    rowInvisibleCount = 0;
                    break;
                }
            }
            if (child.getVisibility() == GONE) {
                rowInvisibleCount++;
            }
        }
        // Measures the final row, which the loop never reaches.
        height += measureRow(beginIndex, count, contentWidth, rowInvisibleCount);

        // UNSPECIFIED takes the content height, EXACTLY keeps the given size, and AT_MOST is
        // capped at the smaller of the content height and the given size.
        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                heightSize = height;
                break;
            }

            case MeasureSpec.EXACTLY: {
                break;
            }

            default: {
                heightSize = Math.min(height, heightSize);
                break;
            }
        }
        setMeasuredDimension(widthSize, heightSize);

        if (divider != null) {
            // Bounds are set on each measure so the divider tracks the current width and
            // articleOffset.
            divider.setBounds(0, 0, widthSize, articleOffset);
        }
    }

    private int measureRow(int begin, int end, int widthSize, int invisibleCount) {
        int rowHeight = 0;
        int columnCount = end - begin - invisibleCount;
        int layoutWidth = widthSize - (space * (columnCount - 1));
        int columnWidth = (columnCount > 1 ? layoutWidth / columnCount : layoutWidth);
        for (int index = begin; index < end; index++) {
            final View child = getChildAt(index);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidthMeasureSpec;
            int childHeightMeasureSpec;

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.height == LayoutParams.WRAP_CONTENT) {
                // Wrap-content children may be as tall as they want; fixed heights are imposed
                // exactly.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                // Row height comes from the children, so a child cannot fill the parent's height;
                // such params throw during measuring.
                throw new UnsupportedOperationException("BrinkLayout not supported match_parent height views");
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }

            // The child gets its column width minus horizontal margins: exactly for match_parent,
            // as an upper limit otherwise.
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(columnWidth - lp.leftMargin - lp.rightMargin,
                    (child.getLayoutParams().width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return rowHeight;
    }

    /**
     * Divider for article marks.
     *
     * @param divider Article divider drawable
     * @attr R.styleable#BrickLayout_articleDivider
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
        // requestLayout runs onMeasure again, which refreshes the divider bounds; invalidate
        // repaints it.
        requestLayout();
        invalidate();
    }

    /**
     * Offset between articles. If divider is specified, it is drawn in the offset space
     *
     * @param offset Offset in pixels
     * @attr R.styleable#BrickLayout_articleOffset
     */
    public void setArticleOffset(int offset) {
        this.articleOffset = offset;
        // The gap changes row positions and the divider height, so both layout and drawing are
        // redone.
        requestLayout();
        invalidate();
    }

    /**
     * Space between elements in article
     *
     * @param space Space between elements
     * @attr R.styleable#BrickLayout_itemsSpace
     */
    public void setSpace(int space) {
        this.space = space;
        // Column widths depend on space, so children are measured again.
        requestLayout();
        invalidate();
    }

    /**
     * Per-child layout information for layouts.
     *
     * @see BrickLayout
     */
    @SuppressWarnings({"WeakerAccess"})
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Keep current view in the current row
         */
        public static final int NONE = 0;

        /**
         * Start a new row with current view
         */
        public static final int PARAGRAPH = 1;

        /**
         * Start a new row with current view after the article offset and divider
         */
        public static final int ARTICLE = 2;

        /**
         * Element offset
         */
        public int offset = PARAGRAPH;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.BrickLayout_Layout);

            // A child without layout_offset starts a new row, as the field default does.
            offset = attributes.getInt(R.styleable.BrickLayout_Layout_layout_offset, PARAGRAPH);

            attributes.recycle();
        }

        protected static String offsetToString(int value) {
            switch (value) {
                case NONE:
                    return "NONE";

                case PARAGRAPH:
                    return "PARAGRAPH";

                // Any value other than NONE or PARAGRAPH, including unknown ones, is printed as
                // ARTICLE.
                default:
                    return "ARTICLE";
            }
        }

        protected static String sizeToString(int value) {
            switch (value) {
                case LayoutParams.MATCH_PARENT:
                    return "match-parent";

                case LayoutParams.WRAP_CONTENT:
                    return "wrap-content";

                default:
                    // Fixed sizes are printed as their pixel number.
                    return String.valueOf(value);
            }
        }

        @Override
        public String toString() {
            return "LayoutParams: " + sizeToString(width) + ", " + sizeToString(height) + " offset: " + offsetToString(offset);
        }
    }
}
