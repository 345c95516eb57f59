/*
 * Holds one thumbnail image view, applies the shared touch listener and forwards clicks to the
 * adapter through ClickHandler.
 */
package ru.tinkoff.core.gallery.fullscreen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ClickHandler clickHandler;

    final ImageView image;

    @SuppressLint("ClickableViewAccessibility")
    ThumbnailViewHolder(ImageView view, ClickHandler clickHandler, View.OnTouchListener touchListener) {
        super(view);
        this.clickHandler = clickHandler;

        view.setOnClickListener(this);
        image = view;
        // Touch handling is set directly alongside the click listener, so the
        // ClickableViewAccessibility lint warning is suppressed on the constructor.
        image.setOnTouchListener(touchListener);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void onClick(View view) {
        // Skipped while the holder has no adapter position, for example during removal, so the
        // handler is never called without a usable position.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            clickHandler.onItemClick(view, this);
        }
    }
}
