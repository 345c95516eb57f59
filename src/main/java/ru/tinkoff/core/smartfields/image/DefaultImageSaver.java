/*
 * Chooses where a copied image goes and what it is called. The directory is the public Pictures
 * folder when write permission is granted and external storage is mounted or shared, and the app
 * cache otherwise. The name comes from the provider's display name, cut to its last path
 * component; an extension derived from the MIME type is added when the name lacks a known one.
 * Without a usable name, the file is called "untitled" plus that extension.
 */
package ru.tinkoff.core.smartfields.image;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;

public class DefaultImageSaver extends BaseImageSaver {

    private static final String TAG = "DefaultImageSaver";

    public DefaultImageSaver(final Context context) {
        super(context);
    }

    /**
     * Keeps the name when its lowercased extension is known to MimeTypeMap; otherwise it appends
     * the extension mapped from the MIME type passed in as path, so "scan" with image/png becomes
     * "scan.png".
     */
    private String appendDefaultExtensionIfMissing(String fileName, String path) {
        final String extensionFromFileName = getFileExtension(fileName);
        if (!TextUtils.isEmpty(extensionFromFileName)
                && MimeTypeMap.getSingleton().hasExtension(extensionFromFileName.toLowerCase(Locale.getDefault()))) {
            return fileName;
        } else {
            return appendExtension(fileName, MimeTypeMap.getSingleton().getExtensionFromMimeType(path));
        }
    }

    private String appendExtension(String fileName, String extension) {
        String result = fileName;
        // A null or empty extension leaves the name unchanged, so an unmapped MIME type gives a
        // name with no dot.
        if (!TextUtils.isEmpty(extension)) {
            result += "." + extension;
        }
        return result;
    }

    private String getDefaultFileName(final String path) {
        return appendExtension("untitled", MimeTypeMap.getSingleton().getExtensionFromMimeType(path));
    }

    /**
     * Takes the text after the last dot of the last path segment, so "photo.JPG" gives "JPG"; a
     * missing segment or a segment with no dot gives an empty string.
     */
    private String getExtensionFromUri(final Uri uri) {
        final String extension;
        final String uriString = uri.getLastPathSegment();
        if (uriString != null) {
            final int dotPos = uriString.lastIndexOf('.');
            if (0 <= dotPos) {
                extension = uriString.substring(dotPos + 1);
            } else {
                // No extension.
                extension = "";
            }
        } else {
            // No extension.
            extension = "";
        }

        return extension;
    }

    private String getFileExtension(final String name) {
        if (name == null) {
            throw new NullPointerException("File name is null");
        }
        // Only the final path component is checked, so a dot in a directory name is never taken
        // for an extension.
        final String fileName = new File(name).getName();
        return fileName.lastIndexOf('.') == -1 ? "" : fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Content URIs ask the resolver for their type; other URIs map their extension through
     * MimeTypeMap. Both fall back to application/octet-stream when no type is found.
     */
    private String getMimeTypeFromUri(final Context context, final Uri uri) {
        final String fromUri;

        if ("content".equals(uri.getScheme())) {
            final ContentResolver cr = context.getContentResolver();
            fromUri = cr.getType(uri);
        } else {
            fromUri = MimeTypes.fromExtension(getExtensionFromUri(uri));
        }
        return fromUri != null ? fromUri : MimeTypes.BINARY;
    }

    private String toPlainFileName(final String name) {
        if (name == null) {
            return null;
        }
        final String baseName = new File(name).getName();
        // Drops any directory parts of a provider-supplied name and rejects "." and "..", so the
        // file is created directly inside the chosen directory.
        return ".".equals(baseName) || "..".equals(baseName) ? null : baseName;
    }

    private boolean isExternalStorageAvailable() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_SHARED.equals(state);
    }

    private boolean isPermissionGranted(final String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected File createFile(Uri uri) {
        return new File(getFileDir(), getFileName(uri));
    }

    protected File getFileDir() {
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isExternalStorageAvailable()) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            return context.getCacheDir();
        }
    }

    protected String getFileName(final Uri uri) {

        String fileName = null;
        // Computed for every URI; for content URIs, a non-null MIME_TYPE column from the query
        // below replaces it.
        String mimeType = getMimeTypeFromUri(context, uri);

        if ("content".equals(uri.getScheme())) {

            Cursor cursor = null;

            try {

                final String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.MIME_TYPE};

                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {

                    final int displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    final int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);

                    if (displayNameColumnIndex != -1) {
                        fileName = toPlainFileName(cursor.getString(displayNameColumnIndex));
                    }

                    if (mimeTypeColumnIndex != -1 && !cursor.isNull(mimeTypeColumnIndex)) {
                        mimeType = cursor.getString(mimeTypeColumnIndex);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        // The non-standard "image/jpg" is rewritten to "image/jpeg" before any extension is looked
        // up from it.
        if (MimeTypes.JPEG_INVALID.equals(mimeType)) {
            mimeType = MimeTypes.JPEG;
        }
        return TextUtils.isEmpty(fileName) ? getDefaultFileName(mimeType)
                : appendDefaultExtensionIfMissing(fileName, mimeType);
    }

    private static final class MimeTypes {

        public static final String JPEG = "image/jpeg";
        public static final String JPEG_INVALID = "image/jpg";
        public static final String BINARY = "application/octet-stream";

        public static String fromExtension(final String extension) {
            // Lowercases first so "JPG" and "jpg" give the same type; an unknown extension gives
            // null, which getMimeTypeFromUri turns into BINARY.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.getDefault()));
        }
    }
}
