/*
 * Serves one stored image per URI as a read-only JPEG through a content provider. buildUri puts
 * its first argument in the path and its second in a query parameter. openFile and query both call
 * prepareTempFile, which writes the bytes from the app's image storage into a temp file named from
 * the path segment and caches it in tempFile. That field is shared, so each of those calls
 * prepares and reads it while holding the provider's lock. Insert, delete and update change
 * nothing and return null or 0.
 */
package me.gardavia.legacy.main.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;

import org.shared.common.files.FileOps;
import org.shared.common.text.Texts;

public class ImageFileProvider extends ContentProvider
{
    /**
     * buildUri and the URI matcher both use this value, so it must match the authority the
     * provider is registered under.
     */
    private final static String AUTHORITY = "me.gardavia.util.imagefileprovider";
    /**
     * query returns this parameter's value as the display name. It plays no part in choosing the
     * file.
     */
    private final static String FILE_LABEL_QUERY_PARAM = "gardaviaFileLabel";
    private static final String logTag = ImageFileProvider.class.getSimpleName();
    private UriMatcher uriMatcher;
    /**
     * Cache of the last prepared file, read and replaced only inside synchronized (this) blocks.
     */
    private File tempFile;

    private static String toJpegFileName(String userName)
    {
        return userName + ".jpeg";
    }

    public static Uri buildUri(String fileLabel, String username)
    {
        return Uri.parse("content://" + AUTHORITY + "/" + fileLabel).buildUpon().appendQueryParameter(FILE_LABEL_QUERY_PARAM, username).build();
    }

    @Override
    public boolean onCreate()
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The single pattern matches exactly one path segment, so code 1 covers every URI from
        // buildUri and deeper paths do not match.
        uriMatcher.addURI(AUTHORITY, "*", 1);
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        switch (uriMatcher.match(uri))
        {
            case 1:
                synchronized (this)
                {
                    // When no image is stored, prepareTempFile returns false, and that is reported
                    // with the same FileNotFoundException as an unknown URI.
                    if (!prepareTempFile(uri))
                    {
                        throwUnsupportedUri(uri);
                    }
                    // Opened while the lock is still held, so another request cannot replace
                    // tempFile between preparing and opening it.
                    return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
                }

            default:
                throwUnsupportedUri(uri);
                // Never reached, because throwUnsupportedUri always throws.
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Stays null for an unmatched URI or a missing image, so the caller gets a null cursor in
        // those cases rather than an empty one.
        MatrixCursor cursor = null;
        switch (uriMatcher.match(uri))
        {
            case 1:
                synchronized (this)
                {
                    if (prepareTempFile(uri))
                    {
                        cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
                        // Returns one row: the query parameter as DISPLAY_NAME and the file length
                        // in bytes as SIZE. The projection argument is not consulted.
                        cursor.addRow(new Object[]{uri.getQueryParameter(FILE_LABEL_QUERY_PARAM), tempFile.length()});
                    }
                }
                break;

            default:
                break;
        }
        return cursor;
    }

    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter)
    {
        switch (uriMatcher.match(uri))
        {
            case 1:
                // Every matched URI is offered only as JPEG, whatever mimeTypeFilter contains.
                return new String[]{"image/jpeg"};

            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri)
    {
        switch (uriMatcher.match(uri))
        {
            case 1:
                return "image/jpeg";

            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }

    // Reuses the cached temp file when it already belongs to the requested segment
    private boolean prepareTempFile(Uri uri)
    {
        // The last path segment picks the image and the file name, so segment k maps to k.jpeg.
        String userName = uri.getLastPathSegment();
        if (tempFile == null || !Texts.equal(toJpegFileName(userName), tempFile.getName()))
        {
            tempFile = decryptToTempFile(userName);
            // When preparing fails, tempFile becomes null, so the next request tries again instead
            // of reusing the old file.
            return tempFile != null;
        }
        return true;
    }

    private static File decryptToTempFile(String username)
    {
        // The destination comes from the app's temp file storage and is named with the segment
        // plus ".jpeg".
        File destinationFile = App.getInstance().components.getTempFileStorage().getFile(toJpegFileName(username));
        try
        {
            byte[] encryptedPhoto = App.getInstance().components.getImageStorage().readImage(username, null);
            // With no stored image, nothing is written and null is returned, which callers treat
            // as not found.
            if (encryptedPhoto != null)
            {
                FileOps.writeBytes(destinationFile, encryptedPhoto);
                return destinationFile;
            }
        }
        catch (Exception e)
        {
            Logger.log(logTag, "decryptAndSaveToTempFile() failed", e);
            // A failure while reading or writing removes any partly written file before null is
            // returned.
            FileOps.delete(destinationFile);
        }
        return null;
    }

    private static void throwUnsupportedUri(Uri uri) throws FileNotFoundException
    {
        throw new FileNotFoundException("Unsupported uri: " + uri.toString());
    }
}
