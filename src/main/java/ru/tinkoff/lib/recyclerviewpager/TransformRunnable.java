/*
 * scrollToPosition posts this to re-run transformPages on a later main-thread pass, after the
 * jump.
 */
package ru.tinkoff.lib.recyclerviewpager;

class TransformRunnable implements Runnable {

    final RecyclerViewPager pager;

    TransformRunnable(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.transformPages();
    }

}
