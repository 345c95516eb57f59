/*
 * Shows a list of gallery items as a grid of equal square image cells, capped at columnCount times
 * maxRowCount cells, with a "+N" tag passed for the last cell when more items exist. setItems
 * copies the list, creates one ForegroundImageView child per visible item, lets the
 * GalleryImageLoader fill it, and adds children in list order; onMeasure and onLayout then size
 * and place those children from computeCellSize. The shared click listener turns a child's index
 * back into an item position. A loader must be set before setItems; the row and column setters
 * only store values and start no relayout themselves.
 */
package ru.tinkoff.core.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.foreground.view.ForegroundImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryView extends FrameLayout {

  /**
   * Pixel sizes read once from dimension resources in the constructor; the left and right block
   * margins come from the same resource, so they are equal.
   */
  private final int cellMargin;
  private final int blockMarginLeft;
  private final int blockMarginRight;
  private final int blockMarginBottom;
  private final int blockMarginTop;
  /**
   * Package-private, unlike the other dimensions, so code in this package can read it.
   */
  final int cornerRadius;
  private final int imageElevation;
  private final int clickDistance;
  private final int moreTextSize;

  /**
   * Defaults give a 3-by-2 grid of at most 6 cells; a maxRowCount of zero or below removes the
   * cap.
   */
  private int maxRowCount = 2;
  private int columnCount = 3;
  private final float pressScale = 0.96f;

  private GalleryImageLoader galleryLoader;
  /**
   * Starts empty, so onLayout and removeItem work before the first setItems.
   */
  private List<GalleryItem> items = Collections.emptyList();
  private OnItemClickListener itemClickListener;

  public GalleryView(Context context) {
    this(context, null);
  }

  public GalleryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Resources resources = context.getResources();

    cellMargin = resources.getDimensionPixelSize(GalleryDimens.gallery_view_cell_margin);
    blockMarginLeft = resources.getDimensionPixelSize(GalleryDimens.gallery_view_block_margin_horizontal);
    blockMarginRight = resources.getDimensionPixelSize(GalleryDimens.gallery_view_block_margin_horizontal);
    blockMarginBottom = resources.getDimensionPixelSize(GalleryDimens.gallery_view_block_margin_bottom);
    blockMarginTop = resources.getDimensionPixelSize(GalleryDimens.gallery_view_block_margin_top);
    cornerRadius = resources.getDimensionPixelSize(GalleryDimens.gallery_view_image_corner_radius);
    imageElevation = resources.getDimensionPixelSize(GalleryDimens.gallery_view_image_elevation);
    clickDistance = resources.getDimensionPixelSize(GalleryDimens.gallery_view_click_distance);
    moreTextSize = resources.getDimensionPixelSize(GalleryDimens.gallery_view_more_images_text_size);
    setClipToPadding(false);
  }

  public void setMaxRowCount(int maxRowCount) {
    this.maxRowCount = maxRowCount;
  }

  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public void setGalleryLoader(GalleryImageLoader galleryLoader) {
    this.galleryLoader = galleryLoader;
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Rebuilds every child: with 3 columns, 2 rows and 9 items, maxCount is 6, moreStr is "+3", six
   * cells are created, and only the sixth (index 5) gets "+3" while the others get a null tag.
   */
  public void setItems(List<GalleryItem> items) {
    this.items = new ArrayList<>(items);

    // Throws IllegalStateException unless setGalleryLoader was called first.
    if (galleryLoader == null) throw new IllegalStateException("GalleryView's GalleryLoader is null!");

    int maxCount = getMaxItemsCount();
    // With no row cap, maxCount is Integer.MAX_VALUE, so this stays false and no tag is shown.
    boolean moreExists = items.size() > maxCount;
    String moreStr = moreExists ? "+" + (items.size() - maxCount) : "";

    int unboundedCount = Math.min(maxCount, items.size());
    // Old children are dropped so that child i always shows item i, which onLayout and the click
    // listener depend on.
    removeAllViews();
    for (int i = 0; i < unboundedCount; i++) {
      ImageView view = createImageView(getContext());
      boolean showMore = i == maxCount - 1 && moreExists;
      galleryLoader.loadWithTag(items.get(i), view, showMore ? moreStr : null);
      addView(view);
    }
  }

  /**
   * Removes by position and rebuilds all cells, so the tag counts down (9 items to 8 gives "+2");
   * an out-of-range idx makes ArrayList.remove throw IndexOutOfBoundsException before anything
   * changes.
   */
  public void removeItem(int idx) {
    ArrayList<GalleryItem> newList = new ArrayList<>(items);
    newList.remove(idx);
    setItems(newList);
  }

  /**
   * Either columns times rows, or effectively unlimited when maxRowCount is not positive.
   */
  private int getMaxItemsCount() {
    return maxRowCount > 0 ? columnCount * maxRowCount : Integer.MAX_VALUE;
  }

  /**
   * Builds one centre-cropped cell with the gallery foreground drawable; on API 21 and up it also
   * gets elevation and an outline provider built from this view. Every cell shares
   * childClickListener and gets its own PressScaleTouchListener with clickDistance, true and
   * pressScale.
   */
  @SuppressLint("ClickableViewAccessibility")
  private ImageView createImageView(Context context) {
    ForegroundImageView view = new ForegroundImageView(context);
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    view.setForeground(ContextCompat.getDrawable(context, GalleryResources.gallery_large_thumbnail_foreground));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      view.setElevation(imageElevation);
      view.setOutlineProvider(new RoundedOutlineProvider(this));
    }
    view.setOnClickListener(childClickListener);
    view.setOnTouchListener(new PressScaleTouchListener(clickDistance, true, pressScale));
    return view;
  }

  /**
   * The child index equals the item index because setItems adds cells in list order; clicks do
   * nothing while no listener is set.
   */
  private final OnClickListener childClickListener = view -> {
    if (itemClickListener != null) {
      int position = ((ViewGroup) view.getParent()).indexOfChild(view);
      itemClickListener.onItemClick(view, position);
    }
  };

  /**
   * Places cells row-major and ignores padding: width 1000, horizontal margins 16, cellMargin 8
   * and 3 columns give cellSize 317, and item 4 goes to column 1, row 1, left edge 16 + 1*(8+317)
   * = 341.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    int width = right - left;
    int cellSize = computeCellSize(width);

    // Counts from items rather than children, so it assumes setItems created a child for each
    // counted item.
    int unboundCount = Math.min(items.size(), getMaxItemsCount());
    for (int i = 0; i < unboundCount; i++) {
      int col = i % columnCount;
      int row = i / columnCount;
      View view = getChildAt(i);
      int viewLeft = blockMarginLeft + col * (cellMargin + cellSize);
      int viewTop = blockMarginTop + row * (cellMargin + cellSize);
      view.layout(viewLeft, viewTop, viewLeft + cellSize, viewTop + cellSize);
    }
  }

  /**
   * A dimension with an EXACTLY spec is used as given; the child loop runs only when at least one
   * dimension is not exact.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    Integer width  = null;
    Integer height = null;
    if (widthMode == MeasureSpec.EXACTLY) width = widthSize;
    if (heightMode == MeasureSpec.EXACTLY) height = heightSize;

    int maxCount = getMaxItemsCount();
    int childCount = getChildCount();
    // With maxCount 6, 3 columns and 5 children both ceilings are 2 rows; without a cap the child
    // count decides.
    int rowsNumberFromMax = (int) Math.ceil((float) maxCount / columnCount);
    int rowsNumberFromActual = (int) Math.ceil((float) childCount / columnCount);
    int rowsInMeasure = (int) Math.min(rowsNumberFromMax, rowsNumberFromActual);
    // Always derived from the spec's width size, whatever the width mode.
    int cellSize = computeCellSize(widthSize);

    if (height == null || width == null) {
      int measuredWidth  = 0;
      int measuredHeight = 0;
      // Only first-row children add width and only first-column children add height, so with 7
      // children in 3 columns the loop measures indices 0, 1, 2, 3 and 6.
      for (int i = 0; i < childCount; i++) {
        int xIndex = i % columnCount;
        if (xIndex != 0 && i >= columnCount) continue;

        View child = getChildAt(i);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        // The cast holds because FrameLayout's default layout params extend MarginLayoutParams,
        // and setItems adds children with those defaults.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        if (xIndex == 0) measuredHeight += lp.topMargin + cellSize + lp.bottomMargin;
        if (i < columnCount) measuredWidth += lp.leftMargin + cellSize + lp.rightMargin;
      }
      // Column gaps count columnCount - 1 even if the first row is shorter; row gaps follow
      // rowsInMeasure.
      measuredWidth += blockMarginLeft + blockMarginRight + (columnCount - 1) * cellMargin;
      measuredHeight += blockMarginTop + blockMarginBottom + (rowsInMeasure - 1) * cellMargin;

      // AT_MOST clamps the summed size to the limit; an EXACTLY dimension keeps the value set
      // above.
      if (widthMode == MeasureSpec.AT_MOST) width = Math.min(widthSize, measuredWidth);
      else if (widthMode == MeasureSpec.UNSPECIFIED) width = measuredWidth;

      if (heightMode == MeasureSpec.AT_MOST) height = Math.min(heightSize, measuredHeight);
      else if (heightMode == MeasureSpec.UNSPECIFIED) height = measuredHeight;
    }

    setMeasuredDimension(width, height);
  }

  /**
   * Shares the width left after both block margins and columnCount - 1 gaps evenly; 952 / 3 gives
   * 317, and the leftover pixel stays empty at the right.
   */
  private int computeCellSize(int width) {
    return (width - blockMarginLeft - blockMarginRight - ((columnCount - 1) * cellMargin)) / columnCount;
  }

  /**
   * Receives the clicked cell and its index in the list last passed to setItems.
   */
  public interface OnItemClickListener {
    void onItemClick(View view, int index);
  }
}
