/*
 * Supplies the looping page mapping. wrap builds or reuses an InfiniteAdapter and stores it, and
 * the position methods then read that adapter's real item count. wrap must run before
 * getMiddlePosition, which uses the stored adapter without a null check. getRealPosition returns 0
 * until an adapter is stored.
 */
package ru.tinkoff.lib.recyclerviewpager;

import androidx.recyclerview.widget.RecyclerView;

class InfiniteAdapterFactory implements RecyclerViewPager.PageMapper {
    private InfiniteAdapter<?> infiniteAdapter;
    private float sizeFraction;

    private int getRealItemCount() {
        return this.infiniteAdapter == null ? 0 : this.infiniteAdapter.getRealItemCount();
    }

    @Override
    public <VH extends RecyclerView.ViewHolder> WrapperAdapter<VH> wrap(RecyclerView.Adapter<VH> adapter) {
        InfiniteAdapter wrapAdapter;
        if (adapter instanceof InfiniteAdapter) {
            wrapAdapter = (InfiniteAdapter) adapter;
        } else {
            wrapAdapter = new InfiniteAdapter<>(adapter, this.sizeFraction);
        }

        this.infiniteAdapter = wrapAdapter;
        return wrapAdapter;
    }

    // Starts near the middle of the virtual range, aligned to the first real item.
    @Override
    public int getMiddlePosition() {
        int currentPosition = 0;
        // A count of 0 or 1 means the adapter does not loop, so the pager starts at 0.
        if (this.infiniteAdapter.getItemCount() <= 1) {
            return currentPosition;
        } else {
            // 1073741823 is Integer.MAX_VALUE / 2, so the start lies about halfway through the
            // virtual range. Subtracting the remainder makes the start a multiple of the real
            // count, so it maps to real item 0; e.g. with 5 items the remainder is 3 and the start
            // is 1073741820.
            currentPosition = 1073741823;
            int realCount = this.getRealItemCount();
            if (realCount > 0) {
                int overflow = 1073741823 % realCount;
                if (overflow != 0) {
                    currentPosition = 1073741823 - overflow;
                }
            }

            return currentPosition;
        }
    }

    @Override
    public int getRealPosition(int position) {
        int realCount = this.getRealItemCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public void setPageRelativeSize(float size) {
        this.sizeFraction = size;
    }
}
