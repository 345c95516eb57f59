/*
 * Sets each grid cell's offsets from its column so that neighbouring columns are always spacing
 * apart. With spanCount 3, spacing 30 and includeEdge, the left/right offsets for the three
 * columns are 30/10, 20/20 and 10/30, so inner gaps and outer edges are all 30.
 */
package ru.tinkoff.core.smartfields.image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageGridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public ImageGridItemDecoration(int spanCount, int dp, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = dp;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            // Without edges, the last adapter item gets no right offset, and each row after the
            // first gets spacing on top instead of on the bottom.
            if (position + 1 == parent.getAdapter().getItemCount()) {
                outRect.right = 0;
            } else {
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            }
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
