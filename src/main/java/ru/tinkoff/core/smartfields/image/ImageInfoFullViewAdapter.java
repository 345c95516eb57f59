/*
 * Backs the full image list of an image field with the shared list: filled cells (view type 1)
 * come first, then empty ones (type 0). The cell count is the number of images plus one while
 * empty slots are hidden and the size differs from maxItems, and maxItems otherwise. The add and
 * remove methods change the list, then send RecyclerView notifications that match the new count.
 */
package ru.tinkoff.core.smartfields.image;

import java.util.List;

import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.model.ImageInfo;

public class ImageInfoFullViewAdapter extends StylerFullViewAdapter {

    private final int minItems;

    private final int maxItems;

    private final boolean showEmptySlots;

    /**
     * Stored as passed, not copied; every count and notification here is read from this list.
     */
    private final List<ImageInfo> images;

    public ImageInfoFullViewAdapter(ImageSmartField field, List<ImageInfo> imageList) {
        super(field);
        this.minItems = field.getMinItems();
        this.maxItems = field.getMaxItems();
        this.showEmptySlots = field.isShowEmptySlots();
        this.images = imageList;
    }

    @Override
    public int addImageInfo(final ImageInfo imageInfo) {
        images.add(imageInfo);
        int pos = images.size() - 1;
        // With empty slots hidden and room left, the new image takes a new cell; otherwise the
        // cell at pos turns from empty to filled.
        if (images.size() != maxItems && !this.showEmptySlots) {
            notifyItemInserted(pos);
        } else {
            notifyItemChanged(pos);
        }
        return pos;
    }

    @Override
    public int getFilledItemCount() {
        return images.size();
    }

    @Override
    public ImageInfo getInfoImage(int index) {
        return images.get(index);
    }

    @Override
    public int getItemCount() {
        if (images.size() != maxItems && !this.showEmptySlots) {
            return images.size() + 1;
        } else {
            return maxItems;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < images.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isSingleMode() {
        return minItems == 1 && maxItems == 1;
    }

    @Override
    public void removeAllImageInfo() {
        int size = images.size();
        // Read before clearing: with maxItems 5, empty slots shown and 3 images, 3 cells are
        // removed and 2 remain, then 3 are inserted from index 2.
        int emptyCells = getItemCount() - size;
        images.clear();

        if (size != 0) {
            notifyItemRangeRemoved(0, size);
            // Empty cells take the freed places at the end, up to the new cell count.
            if (getItemCount() > emptyCells) {
                notifyItemRangeInserted(emptyCells, getItemCount() - emptyCells);
            }
        }
    }

    @Override
    public void removeImageInfo(final ImageInfo info) {
        // Count is read before removal: with maxItems 3, empty slots hidden and 3 images, removing
        // one keeps 3 cells, so an empty cell is inserted at index 2.
        int index = images.indexOf(info);
        int count = getItemCount();
        images.remove(info);
        notifyItemRemoved(index);
        // Where the cell count stays the same, an empty cell takes the freed place at the end.
        if (getItemCount() == count) {
            notifyItemInserted(count - 1);
        }
    }
}
