/*
 * Base adapter for the compact image strip shown while the field is collapsed. Each row is a
 * single ImageView that either loads an image through the field's loader or shows an icon. The
 * icon comes from the field's styler: the error icon whenever isFlagError is true, otherwise the
 * placeholder icon.
 */
package ru.tinkoff.core.smartfields.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.model.ImageInfo;

/**
 * Базовый адаптер для краткого списка изображений для скрытого состояния поля
 *
 * @see ImageSmartField
 */
public abstract class StylerShortViewAdapter
        extends RecyclerView.Adapter<StylerShortViewAdapter.ViewHolder> {

    protected static final int ITEM_EMPTY = 0;

    protected static final int ITEM_WITH_IMAGE = 1;

    private final ImageSmartField smartField;

    public StylerShortViewAdapter(ImageSmartField imageSmartField) {
        smartField = imageSmartField;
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
        // The inflated layout's root must itself be an ImageView, because the holder casts
        // itemView to one. viewType does not change the layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.core_smart_field_image_short_view_item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Элемент в этом адаптере
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }

        void bindImage(ImageInfo imageInfo) {
            smartField.getImageLoader().loadImage(smartField, image, imageInfo.getUri());
        }

        void bindPlaceholder() {
            // The flag and the styler are read at bind time, so a changed flag shows up when rows
            // are bound again.
            int icon = isFlagError()
                    ? smartField.getSmartFieldStyler().getShortViewErrorIcon()
                    : smartField.getSmartFieldStyler().getShortViewPlaceholderIcon();
            // An ID of 0 sets a null drawable, which clears whatever image a recycled row showed
            // before.
            image.setImageDrawable(icon != 0
                    ? AppCompatResources.getDrawable(image.getContext(), icon)
                    : null);
        }
    }

    public abstract ImageInfo getInfoImage(int position);

    public abstract boolean isFlagError();

    public abstract void setFlagError(boolean flag);
}
