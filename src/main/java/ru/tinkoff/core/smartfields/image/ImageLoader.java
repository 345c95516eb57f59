/*
 * Loads the image at a URI into an ImageView for an image field.
 */
package ru.tinkoff.core.smartfields.image;

import android.net.Uri;
import android.widget.ImageView;

import ru.tinkoff.core.smartfields.fields.ImageSmartField;

public interface ImageLoader {
    void loadImage(ImageSmartField field, ImageView view, Uri uri);
}
