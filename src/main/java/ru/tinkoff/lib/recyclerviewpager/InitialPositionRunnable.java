/*
 * scrollToPosition posts this when the pager has no width yet; it reads the now-measured width,
 * jumps to targetPosition, then posts a transform pass.
 */
package ru.tinkoff.lib.recyclerviewpager;

class InitialPositionRunnable implements Runnable {

    final RecyclerViewPager pager;

    InitialPositionRunnable(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        final int width = pager.getMeasuredWidth();
        pager.scrollToPageOffset(pager.targetPosition, width);
        pager.post(new PageTransformRunnable(this));
    }

}
