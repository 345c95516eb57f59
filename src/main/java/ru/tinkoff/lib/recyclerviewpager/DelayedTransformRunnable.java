/*
 * Re-applies page transforms on a later main-thread pass, reaching the pager through the
 * InitialLayoutRunnable that posted it.
 */
package ru.tinkoff.lib.recyclerviewpager;

class DelayedTransformRunnable implements Runnable {

    final InitialLayoutRunnable layoutRunnable;

    DelayedTransformRunnable(InitialLayoutRunnable runnable) {
        this.layoutRunnable = runnable;
    }

    @Override
    public void run() {
        layoutRunnable.pager.transformPages();
    }

}
