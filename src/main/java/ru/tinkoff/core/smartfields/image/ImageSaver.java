/*
 * Stores the image behind a URI and returns the copy's URI.
 */
package ru.tinkoff.core.smartfields.image;

import android.net.Uri;

public interface ImageSaver {
    Uri saveImage(Uri sourceImageUri) throws Exception;
}
