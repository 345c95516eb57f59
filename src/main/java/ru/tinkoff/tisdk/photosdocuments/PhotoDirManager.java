/*
 * Resolves a photos folder inside the app's internal files directory and can empty it.
 */
package ru.tinkoff.tisdk.photosdocuments;

import android.content.Context;

import java.io.File;

public class PhotoDirManager {
    private static final String DIR_NAME = "photos";

    private final File photoDir;

    public PhotoDirManager(final Context context) {
        // Only the path is built here; the directory itself is not created.
        photoDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + DIR_NAME + File.separator);
    }

    /**
     * Deletes only the direct entries of the folder and ignores each delete result, so a non-empty
     * subfolder stays in place.
     */
    public void clean() {
        if (photoDir.exists()) {
            final File[] files = photoDir.listFiles();

            for (final File file : files) {
                // noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public File getDir() {
        return photoDir;
    }
}
