/*
 * Backs the compact image strip of an image field with the shared list, with filled cells first
 * and empty cells after them. When only selected images are shown, the count equals the number of
 * images. Otherwise it is the size plus one while empty slots are hidden and the list is not at
 * maxItems, and maxItems in every other case.
 */
package ru.tinkoff.core.smartfields.image;

import java.util.List;

import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.model.ImageInfo;

public class ImageInfoShortViewAdapter extends StylerShortViewAdapter {

    private static final int ITEM_EMPTY = 0;

    private static final int ITEM_WITH_IMAGE = 1;

    private final boolean showOnlySelected;

    private final int maxItems;

    private final boolean showEmptySlots;

    private boolean errorFlag;

    private final List<ImageInfo> images;

    public ImageInfoShortViewAdapter(ImageSmartField field, List<ImageInfo> imageList) {
        super(field);
        this.images = imageList;
        this.showOnlySelected = field.isShowOnlySelectedOnShortView();
        this.maxItems = field.getMaxItems();
        this.showEmptySlots = field.isShowEmptySlots();
    }

    @Override
    public ImageInfo getInfoImage(int index) {
        return images.get(index);
    }

    @Override
    public int getItemCount() {
        if (showOnlySelected) {
            return this.images.size();
        }
        if (images.size() != maxItems && !this.showEmptySlots) {
            return images.size() + 1;
        } else {
            return maxItems;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < images.size()) {
            return ITEM_WITH_IMAGE;
        } else {
            return ITEM_EMPTY;
        }
    }

    @Override
    public boolean isFlagError() {
        return errorFlag;
    }

    @Override
    public void setFlagError(final boolean errorFlag) {
        this.errorFlag = errorFlag;
        // Re-binds only the cells from images.size() to the end, leaving filled cells untouched;
        // when only selected images are shown, that range is empty.
        int sizeToUpdate = getItemCount() - images.size();
        notifyItemRangeChanged(images.size(), sizeToUpdate);
    }

}
