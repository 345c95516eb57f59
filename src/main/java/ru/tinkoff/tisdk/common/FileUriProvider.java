/*
 * Gives the capture flow a content URI for a file with the caller's name. The file goes in the
 * public Pictures directory when write permission is granted and external storage is mounted or
 * shared, otherwise in the app cache directory. It is wrapped by `FileProvider` under the
 * authority read from a string resource.
 */
package ru.tinkoff.tisdk.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import java.io.File;

import ru.tinkoff.core.smartfields.CaptureUriProvider;
import me.gardavia.R;

public class FileUriProvider implements CaptureUriProvider {
    private final Context context;

    public FileUriProvider(Context context) {
        this.context = context;
    }

    private File getPicturesDir() {
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isExternalStorageAvailable())
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return context.getCacheDir();
    }

    private static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Shared storage counts as available along with mounted storage.
        return (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_SHARED.equals(state));
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Uri uriFromFile(File file) {
        // `getUriForFile` throws `IllegalArgumentException` if the chosen directory is not among
        // the provider's configured paths.
        return FileProvider.getUriForFile(this.context, context.getString(R.string.fileProvider), file);
    }

    @Override
    public Uri getCaptureUri(String fileName) {
        return uriFromFile(new File(getPicturesDir(), fileName));
    }
}
