/*
 * Forwards every adapter change it receives to the pager's updatePages, which jumps back to the
 * target page and re-runs transforms. Insert, remove and range-change events ignore their ranges
 * and fall back to the same full refresh as onChanged.
 */
package ru.tinkoff.lib.recyclerviewpager;

import androidx.recyclerview.widget.RecyclerView;

class PagerDataObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerViewPager pager;

    PagerDataObserver(RecyclerViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.updatePages();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        this.onChanged();
    }

}
