/*
 * updatePages posts this so that transforms are re-applied on a later main-thread pass, after its
 * jump to the target page.
 */
package ru.tinkoff.lib.recyclerviewpager;

class PostLayoutTransformRunnable implements Runnable {

    final RecyclerViewPager pager;

    PostLayoutTransformRunnable(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.transformPages();
    }

}
