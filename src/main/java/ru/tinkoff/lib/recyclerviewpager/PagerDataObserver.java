package ru.tinkoff.lib.recyclerviewpager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every change callback calls updatePages, so any insert, remove or change re-centres the pager.
 */
class PagerDataObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerViewPager pager;

    PagerDataObserver(RecyclerViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void a() {
        this.pager.updatePages();
    }

    @Override
    public void b(int positionStart, int itemCount) {
        this.a();
    }

    @Override
    public void c(int positionStart, int itemCount) {
        this.a();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        this.a();
    }

}
