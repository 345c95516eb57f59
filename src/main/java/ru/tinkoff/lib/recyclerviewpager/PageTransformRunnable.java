/*
 * InitialPositionRunnable posts this to run transformPages on a later pass, after the initial jump
 * to the target page.
 */
package ru.tinkoff.lib.recyclerviewpager;

class PageTransformRunnable implements Runnable {

    final InitialPositionRunnable initialRunnable;

    PageTransformRunnable(InitialPositionRunnable runnable) {
        this.initialRunnable = runnable;
    }

    @Override
    public void run() {
        initialRunnable.pager.transformPages();
    }

}
