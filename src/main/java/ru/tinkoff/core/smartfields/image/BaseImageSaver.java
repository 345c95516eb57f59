/*
 * Copies the contents behind a URI into a file chosen by the subclass and returns a file URI for
 * the copy. saveImage calls createFile first, then streams the resolver's input into that file
 * through a buffered stream in 1024-byte chunks. Both streams are closed on success and on
 * failure, and any failure is rethrown.
 */
package ru.tinkoff.core.smartfields.image;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseImageSaver implements ImageSaver {

    private static final int BUFFER_SIZE = 1024;

    protected final Context context;

    public BaseImageSaver(final Context context) {
        this.context = context;
    }

    /**
     * Swallows an IOException from close, so cleanup cannot replace the exception already being
     * thrown.
     */
    private void closeQuietly(Closeable inputStream) {
        if (inputStream == null) return;
        try {
            inputStream.close();
        } catch (IOException e) {
        }
    }

    private long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        long nread = 0L;

        while (-1 != (bytesRead = in.read(buffer))) {
            out.write(buffer, 0, bytesRead);
            nread += bytesRead;
        }
        return nread;
    }

    private Uri persistUriContents(final Uri contentsUri, final File file) throws IOException {
        InputStream localInputStream = null;
        BufferedOutputStream localBufferedOutputStream = null;
        try {
            localInputStream = context.getContentResolver().openInputStream(contentsUri);
            // Passing false opens the file for overwrite, so an existing file at that path is
            // truncated rather than appended to.
            localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));

            copy(localInputStream, localBufferedOutputStream);
        } catch (Throwable e) {
            closeQuietly(localInputStream);
            if (localBufferedOutputStream != null) localBufferedOutputStream.close();
            throw e;
        }
        // make sure it's closed before we return the URI.
        closeQuietly(localInputStream);
        // Closing flushes the buffered bytes to the file; unlike a failure closing the input, a
        // failure here reaches the caller.
        localBufferedOutputStream.close();
        return Uri.fromFile(file);
    }

    protected abstract File createFile(Uri uri);

    @Override
    public Uri saveImage(Uri contentsUri) throws Exception {
        return persistUriContents(contentsUri, createFile(contentsUri));
    }
}
