/*
 * Horizontal RecyclerView that shows one centered page at a time and can loop. A PageMapper chosen
 * by setLoopEnabled wraps the user adapter. The view tracks targetPosition and
 * currentWrappedPosition as wrapped-adapter indices, while listeners receive real indices from
 * pageMapper.getRealPosition. The constructor installs a snap helper, a margin decoration and
 * PagerLayoutManager. The scroll listener, the data observer and the posted runnables feed back
 * into updatePages, transformPages and the notify methods. setLoopEnabled must precede setAdapter,
 * and work that needs a measured width is posted to run later.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;

public class RecyclerViewPager extends RecyclerView {

    /**
     * PagerScrollListener reads this list directly for scroll-state and offset callbacks; it stays
     * null until populated.
     */
    List<OnPageChangeListener> pageChangeListeners;
    private List<PageTransformer> pageTransformers;
    private List<OnPageSelectedListener> pageSelectedListeners;
    private List<OnPageDragListener> dragListeners;

    PagerSnapHelper snapHelper;
    PageMarginDecoration marginDecoration;
    private WrapperAdapter<?> wrapperAdapter;
    private OnScrollListener scrollListener;
    private PagerDataObserver dataObserver;

    /**
     * Maps between wrapped and real positions and builds the wrapper adapter; setLoopEnabled
     * replaces it, first from the constructor.
     */
    PageMapper pageMapper;

    private boolean loopEnabled;
    private boolean pagingEnabled = true;
    /**
     * Holds the real item count seen by the last updatePages; a value of 0 or 1 lets a looping
     * pager re-center on the middle position once items arrive.
     */
    private int lastItemCount;
    /**
     * Page width as a fraction of the pager width, used by scrollToPageOffset and passed to
     * pageMapper.
     */
    private float pageRelativeSize = 1f;
    private boolean dragging;
    /**
     * Cleared around instant jumps; while it is false, smoothScrollBy jumps and
     * PagerScrollListener.onScrolled does nothing.
     */
    boolean smoothScrollEnabled = true;
    /**
     * targetPosition is the wrapped index the pager should rest on; currentWrappedPosition is the
     * wrapped index currently treated as selected.
     */
    int targetPosition;
    int currentWrappedPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created before the attributes are read and added as a decoration below;
        // InitialLayoutRunnable sets its margin later.
        marginDecoration = new PageMarginDecoration(0);
        // Either branch calls setLoopEnabled, which creates pageMapper before anything
        // dereferences it.
        if (attrs != null) {
            readAttributes(context, attrs, defStyle);
        } else {
            setLoopEnabled(true);
        }
        snapHelper = new FlingSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addItemDecoration(marginDecoration);
        // Goes through the overridden setLayoutManager, which accepts only PagerLayoutManager.
        setLayoutManager(new PagerLayoutManager(getContext(), this));
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewPager, defStyle, 0);
        // Loop mode is set first because setPageRelativeSize needs the pageMapper that it creates.
        setLoopEnabled(a.getBoolean(R.styleable.RecyclerViewPager_loopEnabled, true));
        setPagingEnabled(a.getBoolean(R.styleable.RecyclerViewPager_pagingEnabled, true));
        setPageRelativeSize(a.getFloat(R.styleable.RecyclerViewPager_pageRelativeSize, 1.0f));
        a.recycle();
    }

    public void addOnPageSelectedListener(OnPageSelectedListener listener) {
        if (pageSelectedListeners == null) {
            pageSelectedListeners = new ArrayList<>();
        } else if (pageSelectedListeners.contains(listener)) {
            return;
        }
        pageSelectedListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        // The position is real and is offset from the mapper's middle wrapped position; for
        // example, a middle of 1000 and a position of 3 give wrapped 1003.
        this.targetPosition = pageMapper.getMiddlePosition() + position;
        currentWrappedPosition = targetPosition;
        final int width = getMeasuredWidth();
        // Before measurement the width is 0, so the jump is posted to InitialPositionRunnable.
        if (width == 0) {
            post(new InitialPositionRunnable(this));
        } else {
            scrollToPageOffset(targetPosition, width);
        }
        // Listeners get a full start, select and end sequence synchronously, even when the scroll
        // itself is still pending.
        notifyDragStart(targetPosition);
        notifyPageSelected(targetPosition);
        notifyDragEnd(targetPosition);
        // Transforms run on a later pass, after the jump has been applied.
        post(new TransformRunnable(this));
    }

    /**
     * Shifts the wrapped position by the distance between the requested real position and the
     * current one, then scrolls to the resulting wrapped position.
     *
     * @param offsetPosition real position to scroll to
     */
    @Override
    public void smoothScrollToPosition(int offsetPosition) {
        // For example, wrapped 1002 shows real 2; a request for 5 makes it 1005, staying near the
        // current wrapped index instead of moving to index 5.
        currentWrappedPosition += offsetPosition - getCurrentPosition();
        notifyDragStart(currentWrappedPosition);
        notifyPageSelected(currentWrappedPosition);
        // Passes the wrapped index on to PagerLayoutManager.smoothScrollToPosition.
        super.smoothScrollToPosition(currentWrappedPosition);
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        if (smoothScrollEnabled) {
            super.smoothScrollBy(dx, dy);
        } else {
            super.scrollBy(dx, dy);
        }
    }

    private void registerScrollListener() {
        // A new listener is made on each attach and removed on detach.
        scrollListener = new PagerScrollListener(this);
        addOnScrollListener(scrollListener);
    }

    /**
     * Returns true when the snap view's left x equals the centered position, for example (1000 -
     * 800) / 2 = 100; it also returns true when there is no snap view or holder.
     */
    boolean isViewCentered() {
        final View centerChild = snapHelper.findSnapView(getLayoutManager());
        if (centerChild != null) {
            final ViewHolder holder = getChildViewHolder(centerChild);
            if (holder != null) {
                final int childWidth = holder.itemView.getMeasuredWidth();
                final int parentWidth = getMeasuredWidth();
                if (holder.itemView.getX() != (parentWidth - childWidth) / 2) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Falls back to 0 when there is no snap view or holder; the adapter position itself may be
     * NO_POSITION.
     */
    int getSnapViewPosition() {
        final View centerChild = snapHelper.findSnapView(getLayoutManager());
        if (centerChild != null) {
            final ViewHolder holder = getChildViewHolder(centerChild);
            if (holder != null) return holder.getAdapterPosition();
        }
        return 0;
    }

    void updatePages() {
        // A looping pager that had at most one item re-centers on the middle position once it
        // holds more than one item, and otherwise on 0.
        if (loopEnabled && lastItemCount <= 1) {
            targetPosition = wrapperAdapter.getItemCount() > 1 ? pageMapper.getMiddlePosition() : 0;
            currentWrappedPosition = targetPosition;
        }

        // Posted so that the margin and a second jump happen on a later pass, when the children
        // have sizes to measure.
        post(new InitialLayoutRunnable(this));

        // Also jumps right away, using the current width, which is 0 before the first measure.
        smoothScrollEnabled = false;
        scrollToPageOffset(targetPosition, getMeasuredWidth());
        smoothScrollEnabled = true;

        // getAdapter returns the user's adapter, so this records the real item count.
        lastItemCount = getAdapter().getItemCount();
        post(new PostLayoutTransformRunnable(this));
    }

    void transformPages() {
        // With no user items there is nothing to transform.
        if (wrapperAdapter.getWrappedAdapter().getItemCount() == 0) return;
        if (pageTransformers != null) {
            final int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            final int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            for (int visibleIndex = first; visibleIndex <= last; visibleIndex++) {
                final View view = getLayoutManager().findViewByPosition(visibleIndex);
                if (view != null) {
                    // The offset is the distance of the page's center from the pager center,
                    // divided by half the pager plus half the page; with a pager of 1000 and a
                    // page of 800, x 100 gives 0 and x 900 gives 800 / 900 ≈ 0.89.
                    final float middle = view.getX() + view.getMeasuredWidth() / 2;
                    final float centeredMiddle = middle - getMeasuredWidth() / 2;
                    final float offset = centeredMiddle / (getMeasuredWidth() / 2 + view.getMeasuredWidth() / 2);
                    final ViewHolder holder = getChildViewHolder(view);
                    // Views without a holder get -1 and are skipped, as is any negative mapped
                    // position.
                    final int position = holder != null ? pageMapper.getRealPosition(holder.getAdapterPosition()) : -1;
                    if (position >= 0) {
                        for (PageTransformer transformer : pageTransformers) {
                            transformer.transformPage(view, position, offset);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the page's left edge so that a page of pageRelativeSize times pageWidth is centered;
     * a width of 1000 and a size of 0.8 give 500 - 400 = 100.
     */
    void scrollToPageOffset(int pagePosition, int pageWidth) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(pagePosition, pageWidth / 2 - (int) (pageRelativeSize * pageWidth / 2f));
    }

    /**
     * Each notify method converts the wrapped position to a real one before calling listeners; a
     * null list means none were added.
     */
    void notifyDragEnd(int wrappedPosition) {
        dragging = false;
        if (dragListeners != null) {
            for (OnPageDragListener listener : dragListeners) {
                listener.onDragEnd(pageMapper.getRealPosition(wrappedPosition));
            }
        }
    }

    void notifyDragStart(int wrappedPosition) {
        dragging = true;
        if (dragListeners != null) {
            for (OnPageDragListener listener : dragListeners) {
                listener.onDragStart(pageMapper.getRealPosition(wrappedPosition));
            }
        }
    }

    void notifyPageSelected(int wrappedPosition) {
        if (pageSelectedListeners != null) {
            for (OnPageSelectedListener listener : pageSelectedListeners) {
                listener.onPageSelected(pageMapper.getRealPosition(wrappedPosition));
            }
        }
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter() {
        return wrapperAdapter != null ? wrapperAdapter.getWrappedAdapter() : null;
    }

    public int getCurrentPosition() {
        return pageMapper.getRealPosition(currentWrappedPosition);
    }

    public int getCurrentWrappedPosition() {
        return currentWrappedPosition;
    }

    public float getPageRelativeSize() {
        return pageRelativeSize;
    }

    /**
     * Returns the wrapper installed in RecyclerView, whose count is the wrapped item count.
     */
    public RecyclerView.Adapter<?> getWrapperAdapter() {
        return wrapperAdapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerScrollListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeOnScrollListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception while paging is disabled or there is at most one item or no adapter.
        return pagingEnabled && getAdapter() != null && getAdapter().getItemCount() > 1 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only MOVE events are gated, so down, up and cancel still reach RecyclerView's own
        // handling.
        return e.getAction() != MotionEvent.ACTION_MOVE ? super.onTouchEvent(e) : pagingEnabled && getAdapter() != null && getAdapter().getItemCount() > 1 && super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer was registered on the user's adapter, which getAdapter returns, so it is
        // removed from there before the switch.
        if (dataObserver != null && getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        if (adapter == null) {
            // A null adapter clears the wrapper and resets all positions to 0.
            super.setAdapter(null);
            wrapperAdapter = null;
            lastItemCount = 0;
            targetPosition = 0;
            currentWrappedPosition = 0;
        } else {
            // Wrapping uses the current pageMapper, which is why setLoopEnabled must come first.
            wrapperAdapter = pageMapper.wrap(adapter);
            super.setAdapter(wrapperAdapter);
            dataObserver = new PagerDataObserver(this);
            // The observer watches the user's adapter, so its changes trigger updatePages.
            adapter.registerAdapterDataObserver(dataObserver);
            updatePages();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof PagerLayoutManager)) {
            throw new IllegalArgumentException("RecyclerViewPager supports only PagerLayoutManager");
        }
        super.setLayoutManager(layout);
    }

    public void setLoopEnabled(boolean loopEnabled) {
        if (getAdapter() != null) {
            // Rejected once an adapter exists, because that adapter was already wrapped by the
            // previous mapper.
            throw new IllegalStateException("You should set looping before you set adapter");
        } else {
            this.loopEnabled = loopEnabled;
            pageMapper = loopEnabled ? new InfiniteAdapterFactory() : new DefaultAdapterFactory();
            // The new mapper receives the current relative size.
            pageMapper.setPageRelativeSize(pageRelativeSize);
        }
    }

    public void setPageRelativeSize(float pageRelativeSize) {
        this.pageRelativeSize = pageRelativeSize;
        // Needs pageMapper to exist; the new size is used by later jumps and by the mapper.
        pageMapper.setPageRelativeSize(pageRelativeSize);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * Horizontal, non-reversed LinearLayoutManager bound to the pager, so that item counts and
     * smooth scrolls use wrapped positions.
     */
    public static class PagerLayoutManager extends LinearLayoutManager {

        RecyclerViewPager pager;

        public PagerLayoutManager(Context context, RecyclerViewPager pager) {
            super(context, HORIZONTAL, false);
            this.pager = pager;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Each smooth scroll uses a new PagerSmoothScroller aimed at the given wrapped
            // position.
            RecyclerView.SmoothScroller mSmoothScroller = new PagerSmoothScroller(this, pager.getContext());
            mSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mSmoothScroller);
        }

        @Override
        public int getItemCount() {
            // Counts the wrapper's items, or returns 0 before an adapter is set.
            return pager.getWrapperAdapter() != null ? pager.getWrapperAdapter().getItemCount() : 0;
        }

        @Override
        public void setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("RecyclerViewPager supports only HORIZONTAL orientation for now.");
            }
            super.setOrientation(orientation);
        }

    }

    /**
     * Receives real positions; positionOffset is the fraction of the page width still needed to
     * center that page.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageScrollStateChanged(int state);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnPageDragListener {
        void onDragStart(int position);

        void onDragEnd(int position);
    }

    /**
     * view is a visible page, position is its real index, and offset is its signed distance from
     * center as computed in transformPages.
     */
    public interface PageTransformer {
        void transformPage(View view, int position, float offset);
    }

    /**
     * Converts between wrapped and real positions and builds the wrapper adapter; setLoopEnabled
     * picks the implementation.
     */
    interface PageMapper {
        int getMiddlePosition();

        int getRealPosition(int wrappedPosition);

        <VH extends ViewHolder> WrapperAdapter<VH> wrap(RecyclerView.Adapter<VH> adapter);

        void setPageRelativeSize(float pageRelativeSize);
    }

    /**
     * Adds margin before adapter position 0 and after the last position, so that the end pages can
     * be centered; the margin starts at 0 until InitialLayoutRunnable sets it.
     */
    static class PageMarginDecoration extends ItemDecoration {

        private int margin;

        PageMarginDecoration(int margin) {
            this.margin = margin;
        }

        void setMargin(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The margin is added on top of whatever the base implementation set.
            super.getItemOffsets(outRect, view, parent, state);
            final int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left += this.margin;
            } else if (position == (parent.getAdapter().getItemCount() - 1)) {
                outRect.right += this.margin;
            }
        }

    }

    /**
     * An inner class, so it can read and update the pager's positions and listeners.
     */
    class FlingSnapHelper extends PagerSnapHelper {

        private FlingSnapHelper() {
        }

        @Override
        protected LinearSmoothScroller createSnapScroller(LayoutManager layoutManager) {
            // Managers based on LinearLayoutManager provide scroll vectors; other managers get
            // null, and then no fling scroll starts.
            return !(layoutManager instanceof SmoothScroller.ScrollVectorProvider) ? null : new PageSnapSmoothScroller(this, getContext());
        }

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // The target is computed here only to update the selection early; super.onFling
            // computes it again to start the scroll.
            final int targetPosition = findTargetSnapPosition(getLayoutManager(), velocityX, velocityY);
            // The range check drops -1 and any index past the end of the wrapper.
            if (targetPosition < getWrapperAdapter().getItemCount() && targetPosition >= 0) {
                notifyDragStart(targetPosition);
                // Selection fires only when the target differs, though drag start fires every
                // time.
                if (targetPosition != currentWrappedPosition) {
                    currentWrappedPosition = targetPosition;
                    notifyPageSelected(targetPosition);
                }
            }
            return super.onFling(velocityX, velocityY);
        }

    }

}
