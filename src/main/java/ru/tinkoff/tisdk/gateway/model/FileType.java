/*
 * Maps a file extension to its OkHttp MediaType. parse returns the first constant whose name
 * equals the text ignoring case, so "Pdf" gives PDF. Unknown text gives null, and so does null,
 * because equalsIgnoreCase(null) is false.
 */
package ru.tinkoff.tisdk.gateway.model;

import okhttp3.MediaType;

public enum FileType {
    PDF("application/pdf"),
    /**
     * JPG and JPEG share image/jpeg, so both extensions are accepted.
     */
    JPG("image/jpeg"),
    JPEG("image/jpeg"),
    BMP("image/bmp"),
    PNG("image/png"),
    TIF("image/tiff"),
    GIF("image/gif");

    private final MediaType mediaType;

    FileType(String mediaTypeString) {
        mediaType = MediaType.parse(mediaTypeString);
    }

    public static FileType parse(String name) {
        for (FileType type : FileType.values()) {
            // matched by file extension, which is the constant's name
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }

        return null;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
