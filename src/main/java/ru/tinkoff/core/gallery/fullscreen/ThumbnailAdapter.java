/*
 * Feeds the thumbnail strip. Each row is an inflated image view that the image loader fills with
 * the item at that position. Clicks travel from the view holder back here through ClickHandler and
 * leave as a plain position on the ItemClickListener. The adapter keeps its own shallow copy of
 * the item list, so later changes to the caller's list show only after setItems.
 */
package ru.tinkoff.core.gallery.fullscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.gallery.GalleryDimens;
import ru.tinkoff.core.gallery.GalleryImageLoader;
import ru.tinkoff.core.gallery.GalleryItem;
import ru.tinkoff.core.gallery.GalleryResources;
import ru.tinkoff.core.gallery.LayoutIds;
import ru.tinkoff.core.gallery.PressScaleTouchListener;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> implements ClickHandler<ThumbnailViewHolder> {
    private final Context context;
    private final ItemClickListener itemClickListener;
    private final GalleryImageLoader imageLoader;
    private List<GalleryItem> items;
    private final PressScaleTouchListener touchListener;
    private final int cornerRadius;
    private final Drawable placeholder;

    public ThumbnailAdapter(Context context,
                            List<GalleryItem> items,
                            ItemClickListener itemClickListener,
                            GalleryImageLoader imageLoader) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
        // Built once and shared by every view holder that this adapter creates.
        touchListener = new PressScaleTouchListener(
                context.getResources().getDimensionPixelSize(GalleryDimens.gallery_view_click_distance),
                false,
                0.9f);
        cornerRadius = context.getResources()
                .getDimensionPixelSize(GalleryDimens.gallery_thumbnail_corner_radius);
        placeholder = ContextCompat.getDrawable(context, GalleryResources.gallery_placeholder_no_image);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // Every bind, including a bind of a recycled holder, asks the loader to fill the image
        // with the item now at this position.
        imageLoader.loadInto(items.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemClick(View view, ThumbnailViewHolder holder) {
        // The holder calls this only while it has a valid position, so the listener never receives
        // NO_POSITION from a click.
        itemClickListener.onItemClick(holder.getAdapterPosition());
    }

    public void setItems(List<GalleryItem> items) {
        // Copies again but does not notify; the strip redraws only after the caller calls a notify
        // method.
        this.items = new ArrayList<>(items);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching so that RecyclerView can add it itself; the layout root must
        // be an ImageView or the cast fails.
        ImageView image = (ImageView) LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.gallery_view_thumbnail, viewGroup, false);
        return new ThumbnailViewHolder(image, this, touchListener);
    }
}
