/*
 * Turns RecyclerView scroll events into pager events. State changes go to page-change listeners
 * first. On reaching idle, the snap view's page decides targetPosition, currentWrappedPosition and
 * the drag and selection callbacks. Each scroll step that moves re-runs page transforms and
 * reports the center page's real position with its fractional offset. It reads and writes the
 * pager's package-private state directly.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PagerScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerViewPager pager;

    PagerScrollListener(RecyclerViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (pager.pageChangeListeners != null) {
            for (RecyclerViewPager.OnPageChangeListener listener : pager.pageChangeListeners) {
                listener.onPageScrollStateChanged(newState);
            }
        }
        // Only the idle state updates positions; dragging and settling are only forwarded above.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // When the scroll has settled exactly on a page, the snapped position becomes the
                // new target, skipping NO_POSITION and unchanged values, and then the drag ends.
                if (pager.isViewCentered()) {
                    final int candidatePosition = pager.getSnapViewPosition();
                    if (candidatePosition != RecyclerView.NO_POSITION && candidatePosition != pager.targetPosition) {
                        pager.targetPosition = candidatePosition;
                        pager.currentWrappedPosition = pager.targetPosition;
                    }
                    pager.notifyDragEnd(pager.currentWrappedPosition);
                } else {
                    // When the scroll has stopped off-center, it is treated as a drag still in
                    // progress toward the nearest page, and that page is selected if it differs.
                    final View centerChild = pager.snapHelper.findSnapView(pager.getLayoutManager());
                    if (centerChild != null) {
                        final RecyclerView.ViewHolder holder = pager.getChildViewHolder(centerChild);
                        if (holder != null) {
                            final int position = holder.getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                pager.notifyDragStart(position);
                                if (pager.currentWrappedPosition != position) {
                                    pager.currentWrappedPosition = position;
                                    pager.notifyPageSelected(position);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This is skipped while smoothScrollEnabled is false, which the pager sets during its
        // instant jumps, and for callbacks with no movement.
        if (pager.snapHelper != null && pager.smoothScrollEnabled && (dx != 0 || dy != 0)) {
            pager.transformPages();

            if (pager.pageChangeListeners != null) {
                final View centerView = pager.snapHelper.findCenterView();
                if (centerView == null) return;

                final RecyclerView.ViewHolder holder = pager.getChildViewHolder(centerView);
                if (holder == null) return;
                final int position = holder.getAdapterPosition();

                // Gives the distance still needed to center the view; for example, a pager of 1000
                // with a view of 800 at x 60 gives 100 - 60 = 40, and 40 / 800 = 0.05.
                final float remainingOffset = (pager.getMeasuredWidth() - centerView.getMeasuredWidth()) / 2f - centerView.getX();
                // A residue under half a pixel is reported as exactly 0, so listeners see an
                // aligned state.
                final float appliedOffset = Math.abs(remainingOffset) > 0.5f ? remainingOffset : 0f;
                final float offsetPercent = appliedOffset / centerView.getMeasuredWidth();

                // Listeners get the real position, not the wrapped adapter index.
                final int offsetPosition = pager.pageMapper.getRealPosition(position);
                for (RecyclerViewPager.OnPageChangeListener listener : pager.pageChangeListeners) {
                    listener.onPageScrolled(offsetPosition, offsetPercent);
                }
            }
        }
    }

}
