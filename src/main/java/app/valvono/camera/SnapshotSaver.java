/*
 * Saves the latest preview frame as a rotated JPEG file on a single background thread. setFrame
 * stores the frame, size and rotation. save names a file, hands a SaveTask the buffer and clears
 * it, so the same frame is not saved twice. SaveTask converts the NV21 data to JPEG, decodes it,
 * rotates it and writes it, then sets saved and reports the path, or null on failure, to the
 * SaveListener from the executor thread. Without a given output directory, one is created under
 * the public DCIM folder.
 */
package app.valvono.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;

import app.io.FileStorage;
import app.log.Logger;
import valvono.ValvoNoConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SnapshotSaver {
    private final SaveListener listener;
    private ExecutorService executor;
    private byte[] frameData;
    private Camera.Size previewSize;
    private int rotation;
    /**
     * saved and savedPath are written on the executor thread and read by callers; saved stays true
     * once any save has ended.
     */
    private volatile boolean saved;
    private volatile String savedPath;
    private String outputDir;

    public SnapshotSaver(SaveListener listener, String outputDir) {
        this.listener = listener;
        this.executor = Executors.newSingleThreadExecutor();
        this.outputDir = outputDir;
    }

    private void createOutputDir() {
        String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
        // Created on the first save that needs it and reused for later files.
        this.outputDir = String.format(Locale.US, ValvoNoConstants.DOC_PATH_FORMAT, dcimDir, timestampFormat.format(new Date()));
        new File(this.outputDir).mkdirs();
    }

    private String getOutputDir() {
        if (outputDir == null) createOutputDir();
        return outputDir;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public void save() {
        if (frameData != null) {
            // savedPath is set at once, before the file exists; isSaved tells when writing has
            // ended. The name ends in a random int: 7 gives "007.jpg" and -5 gives "-05.jpg".
            String path = savedPath = formatFileName(new Random().nextInt());
            executor.execute(new SnapshotSaver.SaveTask(frameData, path, previewSize, rotation));
            // Clearing the buffer makes further save calls do nothing until setFrame supplies
            // another frame.
            frameData = null;
        }
    }

    public boolean isSaved() {
        return saved;
    }

    public void setFrame(byte[] data, Camera.Size size, int rotation) {
        frameData = data;
        previewSize = size;
        this.rotation = rotation;
    }

    /**
     * The padded number is appended straight to the directory string, so the end of that string
     * decides whether a separator comes between them.
     */
    private String formatFileName(int counter) {
        return String.format(Locale.US, "%s%03d.jpg", getOutputDir(), counter);
    }

    public interface SaveListener {
        void onSaved(String s);
    }

    private class SaveTask implements Runnable {
        private final String path;
        private final byte[] bytes;
        private final Camera.Size size;
        private final int rotationDegrees;

        SaveTask(byte[] data, String filePath, Camera.Size previewSize, int rotation) {
            bytes = data;
            path = filePath;
            size = previewSize;
            rotationDegrees = rotation;
        }

        @Override
        public void run() {
            FileOutputStream bitmapStream = null;
            ByteArrayOutputStream previewStream = new ByteArrayOutputStream();
            // NV21 is the camera preview format
            YuvImage jpeg = new YuvImage(bytes, ImageFormat.NV21, size.width, size.height, null);
            File file = new File(path);

            try {
                // Quality is 100 in both steps; the intermediate JPEG exists so that BitmapFactory
                // can give a Bitmap to rotate.
                jpeg.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, previewStream);

                byte[] jpegByteArray = previewStream.toByteArray();
                Bitmap bmp = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // filter true smooths the rotation; at 90 or 270 degrees, width and height are
                // swapped.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                file.createNewFile();
                bitmapStream = new FileOutputStream(file);
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
            } catch (Exception e) {
                Logger.error("core.doc-scan", "Cannot save image: " + e.getMessage(), e);
                // a failed save reports no image
                savedPath = null;
            } finally {
                // Both streams are closed in every case; bitmapStream is still null if the failure
                // came before the file was opened.
                FileStorage.close(previewStream);
                if (bitmapStream != null)
                    FileStorage.close(bitmapStream);
            }
            // the listener is notified even if saving failed, then with no path
            saved = true;
            listener.onSaved(savedPath);
        }
    }
}
