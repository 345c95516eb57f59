package ru.tinkoff.core.smartfields.image;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.tinkoff.core.smartfields.model.ImageInfo;

/**
 * Diffs two states of the short image row. The row holds the images followed by placeholder cells:
 * with empty slots, up to maxItems cells; otherwise one "add" cell while the list is not full (as
 * ImageInfoShortViewAdapter counts them). Images are the same item when their uuids match.
 */
public class ImageDiffCallback extends DiffUtil.Callback {

    private final List<ImageInfo> oldList;
    private final List<ImageInfo> newList;
    private final int maxItems;
    private final boolean showEmptySlots;

    public ImageDiffCallback(List<ImageInfo> oldList, List<ImageInfo> newList, int maxItems, boolean showEmptySlots) {
        this.oldList = oldList;
        this.newList = newList;
        this.maxItems = maxItems;
        this.showEmptySlots = showEmptySlots;
    }

    private int cellCount(List<ImageInfo> images) {
        if (images.size() != maxItems && !showEmptySlots) {
            return images.size() + 1;
        }
        return Math.max(maxItems, images.size());
    }

    private ImageInfo itemAt(List<ImageInfo> images, int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public int getOldListSize() {
        return cellCount(oldList);
    }

    @Override
    public int getNewListSize() {
        return cellCount(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final ImageInfo oldItem = itemAt(oldList, oldItemPosition);
        final ImageInfo newItem = itemAt(newList, newItemPosition);
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final ImageInfo oldItem = itemAt(oldList, oldItemPosition);
        final ImageInfo newItem = itemAt(newList, newItemPosition);
        if (oldItem == null || newItem == null) {
            return oldItem == newItem;
        }
        return oldItem.getStateDescription() == newItem.getStateDescription()
                && (oldItem.getUri() == null ? newItem.getUri() == null : oldItem.getUri().equals(newItem.getUri()));
    }
}
