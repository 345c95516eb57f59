/*
 * Makes a wrapped adapter look endless. With two or more items it reports Integer.MAX_VALUE
 * positions, and it folds each position back onto a real index before asking the wrapped adapter
 * for ids, view types or bindings.
 */
package ru.tinkoff.lib.recyclerviewpager;

import androidx.recyclerview.widget.RecyclerView;

class InfiniteAdapter<VH extends RecyclerView.ViewHolder> extends WrapperAdapter<VH> {
    InfiniteAdapter(RecyclerView.Adapter<VH> adapter, float sizeFraction) {
        super(adapter, sizeFraction);
    }

    /**
     * Maps a virtual position to a real index. With zero or one item every position maps to 0, and
     * positions below the real count pass through unchanged; e.g. with 3 items, position 7 gives 7
     * % 3 = 1.
     */
    private int toRealPosition(int position) {
        int realCount = this.getRealItemCount();
        if (realCount <= 1) {
            return 0;
        } else {
            return position >= realCount ? position % realCount : position;
        }
    }

    int getRealItemCount() {
        return super.getItemCount();
    }

    // With more than one item the list loops endlessly.
    @Override
    public int getItemCount() {
        int realItemCount = this.getRealItemCount();
        // Zero and one item are reported as they are, so a single page does not repeat.
        return realItemCount != 0 && realItemCount != 1 ? Integer.MAX_VALUE : realItemCount;
    }

    @Override
    public long getItemId(int position) {
        position = this.toRealPosition(position);
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        position = this.toRealPosition(position);
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        position = this.toRealPosition(position);
        super.onBindViewHolder(holder, position);
    }
}
