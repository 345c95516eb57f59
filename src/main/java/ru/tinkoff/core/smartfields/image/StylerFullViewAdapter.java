/*
 * Base adapter for the expanded list of chosen images. Subclasses supply the data and the mode,
 * while this class inflates, styles and binds the rows and routes their clicks. Each row holds an
 * add button with an icon, an image and a delete button, and binding decides which pair is
 * visible. A styler and a click listener are set from outside. Clicks reach the listener with the
 * row's position and, for the image and delete buttons, its ImageInfo.
 */
package ru.tinkoff.core.smartfields.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.model.ImageInfo;

/**
 * Базовый адаптер для списка выбранных изобржений
 *
 * @see ImageSmartField
 */
public abstract class StylerFullViewAdapter
        extends RecyclerView.Adapter<StylerFullViewAdapter.ViewHolder> {

    /**
     * Row view types checked in onBindViewHolder. getItemViewType is not overridden here, and
     * RecyclerView's default returns 0, which matches ITEM_EMPTY.
     */
    protected static final int ITEM_EMPTY = 0;

    protected static final int ITEM_WITH_IMAGE = 1;

    private ImageSmartField imageSmartField;
    /**
     * Must be set through setImageSmartFieldStyler before the first row is created, because
     * onCreateViewHolder calls it unconditionally.
     */
    private ImageSmartFieldStyler imageSmartFieldStyler;

    public StylerFullViewAdapter(ImageSmartField imageSmartField) {
        this.imageSmartField = imageSmartField;
    }

    /**
     * Класс обработки действий с элементами списка: добавление, удаление или
     * клик по изображению (просмотр)
     */
    public interface ClickListener {

        void onAddClick(int position);

        void onDeleteClick(int position, ImageInfo imageInfo);

        void onImageClick(int position, ImageInfo imageInfo);
    }

    /**
     * Optional. While it is null, row clicks are ignored.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageSmartFieldStyler(ImageSmartFieldStyler imageSmartFieldStyler) {
        this.imageSmartFieldStyler = imageSmartFieldStyler;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_WITH_IMAGE) {
            holder.bindImage(getInfoImage(position));
        } else {
            holder.bindPlaceholder();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on isSingleMode, not on viewType, so image rows and empty rows
        // share one layout and differ only in the visibility set when they are bound.
        int layout = isSingleMode() ? R.layout.core_smart_field_image_single_item :
                R.layout.core_smart_field_image_multiple_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Styling runs once for each created holder, not on every bind, so recycled rows keep it.
        if (isSingleMode()) {
            imageSmartFieldStyler.styleSingleItem(viewHolder);
        } else {
            imageSmartFieldStyler.styleMultipleItem(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Элементы в этом адаптере
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button addButton;
        ImageView imageIcon;
        ImageView image;
        ImageButton deleteButton;
        /**
         * Null for placeholder rows and set for image rows, so image and delete clicks can report
         * which image they refer to.
         */
        private ImageInfo info;

        ViewHolder(View itemView) {
            super(itemView);

            // Both row layouts must contain all four IDs, because each view found here is given a
            // click listener and visibility changes.
            addButton = (Button) itemView.findViewById(R.id.btn_add_image);
            imageIcon = (ImageView) itemView.findViewById(R.id.iv_add_icon);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteButton = (ImageButton) itemView.findViewById(R.id.ib_delete);

            addButton.setOnClickListener(this);
            image.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        void bindImage(ImageInfo imageInfo) {
            info = imageInfo;

            addButton.setVisibility(View.GONE);
            imageIcon.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            // Loading is handed to the field's image loader, which receives the field, the target
            // view and the image's URI.
            imageSmartField.getImageLoader().loadImage(imageSmartField, image, imageInfo.getUri());
        }

        void bindPlaceholder() {
            info = null;

            addButton.setVisibility(View.VISIBLE);
            imageIcon.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            if (clickListener == null) {
                return;
            }

            // Views are told apart by ID. getAdapterPosition can return RecyclerView.NO_POSITION
            // (-1) while a row is being removed, and that value is passed on unchanged.
            if (view.getId() == addButton.getId()) {
                clickListener.onAddClick(getAdapterPosition());
            } else if (view.getId() == image.getId()) {
                clickListener.onImageClick(getAdapterPosition(), info);
            } else if (view.getId() == deleteButton.getId()) {
                clickListener.onDeleteClick(getAdapterPosition(), info);
            }
        }
    }

    /**
     * Decides both the row layout and which styler method runs on new rows.
     */
    public abstract boolean isSingleMode();

    /**
     * Called only for positions whose view type is ITEM_WITH_IMAGE.
     */
    public abstract ImageInfo getInfoImage(int position);

    public abstract int getFilledItemCount();

    public abstract int addImageInfo(ImageInfo info);

    public abstract void removeImageInfo(ImageInfo info);

    public abstract void removeAllImageInfo();
}
