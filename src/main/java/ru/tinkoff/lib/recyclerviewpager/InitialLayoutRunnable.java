/*
 * Runs after the pager has been laid out: it sizes the edge margin, jumps to the target page
 * without animation, then posts a transform pass.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.view.View;

class InitialLayoutRunnable implements Runnable {

    final RecyclerViewPager pager;

    InitialLayoutRunnable(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        View child = pager.getLayoutManager().getChildAt(0);
        if (child != null) {
            // This is half the free width around a page, so that the first and last pages can sit
            // centered; for example, a pager of 1000 and a child of 800 give 100.
            final int margin = (pager.getMeasuredWidth() - child.getMeasuredWidth()) / 2;
            pager.marginDecoration.setMargin(margin);
            pager.invalidateItemDecorations();
        }
        // While this is false, smoothScrollBy falls back to an instant scrollBy and
        // PagerScrollListener.onScrolled does nothing.
        pager.smoothScrollEnabled = false;
        pager.scrollToPageOffset(pager.targetPosition, pager.getMeasuredWidth());
        pager.smoothScrollEnabled = true;
        pager.post(new DelayedTransformRunnable(this));
    }

}
