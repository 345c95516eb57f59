package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File helpers of the scanner code: quiet closing and whole-file reads. */
public final class FileStorage {

    private FileStorage() {
    }

    /** Closes the stream when there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that will not close
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
