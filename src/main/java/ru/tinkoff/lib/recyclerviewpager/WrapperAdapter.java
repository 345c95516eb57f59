/*
 * Passes item counts, ids, view types, binding, lifecycle callbacks and observer registration
 * through to a wrapped client adapter. On creating a view holder it resizes the item view to a
 * fraction of the parent's width. Lifecycle and registration calls reach both this adapter's base
 * class and the wrapped adapter. InfiniteAdapter overrides the position-based calls and passes
 * them on through super.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class WrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The client adapter is set once in the constructor and exposed through getWrappedAdapter.
     */
    private RecyclerView.Adapter<VH> wrappedAdapter;
    /**
     * This is the share of the parent's width that each page gets, fixed at construction.
     */
    private float sizeFraction;

    WrapperAdapter(RecyclerView.Adapter<VH> adapter, float sizeFraction) {
        this.wrappedAdapter = adapter;
        this.sizeFraction = sizeFraction;
    }

    RecyclerView.Adapter<VH> getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        this.wrappedAdapter.onBindViewHolder(holder, position);
    }

    // Page width is a fraction of the parent's measured width.
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams layoutParams;
        // Before the parent is measured its width is 0, and the holder then keeps its own layout
        // params.
        if (parent.getMeasuredWidth() > 0) {
            // e.g. a 1080-pixel parent and a fraction of 0.8 give 864; the cast truncates any
            // remainder.
            int width = (int) ((float) parent.getMeasuredWidth() * this.sizeFraction);
            layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                // An item view without params gets the computed width and fills the parent's
                // height.
                layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams.width = width;
            }

            holder.itemView.setLayoutParams(layoutParams);
        }

        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return this.wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        this.wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        this.wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        this.wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both adapters, so a notify call made by the wrapped adapter
        // reaches the RecyclerView that observes this wrapper.
        super.registerAdapterDataObserver(observer);
        this.wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The flag is set on both adapters, so the hasStableIds value that RecyclerView reads from
        // the wrapper matches the wrapped adapter.
        super.setHasStableIds(hasStableIds);
        this.wrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
}
