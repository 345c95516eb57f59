/*
 * Supplies the non-looping page mapping. wrap puts an adapter in a plain WrapperAdapter using the
 * fraction last given to setPageRelativeSize, positions map to themselves, and the pager starts at
 * 0.
 */
package ru.tinkoff.lib.recyclerviewpager;

import androidx.recyclerview.widget.RecyclerView;

class DefaultAdapterFactory implements RecyclerViewPager.PageMapper {
    private float sizeFraction;

    @Override
    public <VH extends RecyclerView.ViewHolder> WrapperAdapter<VH> wrap(RecyclerView.Adapter<VH> adapter) {
        // An adapter that is already a WrapperAdapter is returned as it is, so wrapping twice
        // never nests wrappers.
        return adapter instanceof WrapperAdapter ? (WrapperAdapter) adapter : new WrapperAdapter<>(adapter, this.sizeFraction);
    }

    @Override
    public void setPageRelativeSize(float size) {
        this.sizeFraction = size;
    }

    @Override
    public int getMiddlePosition() {
        return 0;
    }

    @Override
    public int getRealPosition(int position) {
        return position;
    }
}
