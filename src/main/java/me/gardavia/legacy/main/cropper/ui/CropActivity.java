/*
 * Obtains an image from the camera or from a gallery picker and returns its URI to the calling
 * fragment. launch passes a source code, and onCreate starts the matching external activity once,
 * guarded by waitingForImage. onActivityResult then finishes with the camera's output URI or the
 * picked URI. The crop view can rotate the image and save a cropped JPEG to the file cache on a
 * background task, which finishes the same way. The wait flag and the camera temp file survive
 * recreation through the saved instance state.
 */
package me.gardavia.legacy.main.cropper.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;
import android.support.v7.app.e_2;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.databinding.ActivityCropBinding;
import me.gardavia.legacy.main.cropper.CropViewModel;
import me.gardavia.legacy.main.di.ActivityInjector;
import me.gardavia.legacy.main.util.FileCache;
import me.gardavia.legacy.main.util.ImageFileFactory;
import me.gardavia.legacy.main.util.WindowUtils;

public class CropActivity extends e_2 {

    private ActivityCropBinding binding;

    @Inject
    FileCache fileCache;

    @Inject
    CropViewModel viewModel;

    /**
     * True once a camera or picker request has been started; stops onCreate from launching a
     * second one after recreation.
     */
    private boolean waitingForImage;
    /**
     * Content URI handed to the camera and the matching file path; set only in the camera flow.
     */
    private Pair<Uri, String> tempFile;

    /**
     * imageSource must be 1 for camera or 2 for gallery; callerId comes back to the fragment as
     * its request code.
     */
    public static void launch(Fragment fragment, int imageSource, int callerId) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.putExtra("source", imageSource);

        fragment.startActivityForResult(intent, callerId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInjector.getComponent(this, b_(), -1).inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);
        binding.setViewModel(viewModel);
        binding.setRotateListener(rotateListener);
        binding.setCropListener(cropListener);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);

        // If no temp file was saved, both halves of the restored pair are null, which the later
        // null checks allow for.
        if (savedInstanceState != null) {
            waitingForImage = savedInstanceState.getBoolean("wait_image", waitingForImage);
            tempFile = new Pair<>(savedInstanceState.getParcelable("temp_file_uri"),
                    savedInstanceState.getString("temp_file_path"));
        }
        if (!waitingForImage) {
            // Any value other than 1 or 2, including -1 when the extra is missing, reaches the
            // throw below.
            int source = getIntent().getIntExtra("source", -1);
            if (source == 1) { // Camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    try {
                        Context context = getApplicationContext();
                        String filename = "JPEG_" + String.valueOf(System.currentTimeMillis());
                        File file = ImageFileFactory.createImageFile(context, filename);
                        Uri fileUri = FileProvider.getUriForFile(context, "me.gardavia.fileprovider", file);
                        tempFile = new Pair<>(fileUri, file.getPath());
                    } catch (IllegalStateException e) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    // The camera app writes the full-size photo to this URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile.first);
                    // There may be multiple applications-handlers
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Grant flags cover the intent's data and ClipData, so before Lollipop the
                        // URI is also placed in ClipData; later releases copy EXTRA_OUTPUT there
                        // themselves.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // Pre lollipop
                            intent.setClipData(ClipData.newUri(getContentResolver(), getString(R.string.app_name), tempFile.first));
                        }
                    } else {
                        // Without those flags, write access is granted explicitly to every package
                        // that can handle the capture intent.
                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, tempFile.first, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    }
                    // Request code 100 marks a camera result and 101 a gallery result in
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                    waitingForImage = true;
                }
            } else if (source == 2) { // Gallery
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 101);
                waitingForImage = true;
            } else {
                throw new IllegalArgumentException("Image source must be defined. See CropActivity#run() method");
            }
        }
    }

    private final View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap turns the image a further 90 degrees.
            binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }
    };

    private final View.OnClickListener cropListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The crop itself is taken on the UI thread; only encoding and writing the JPEG run in
            // the background task.
            new SaveBitmapTask().execute(binding.cropImageView.getCroppedBitmap());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results rely on the stored URI, not on data; gallery results carry the picked URI
        // in data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && tempFile != null && tempFile.first != null) {
                finishWithResult(tempFile.first);
                return;
            } else if (requestCode == 101 && data != null && data.getData() != null) {
                finishWithResult(data.getData());
                return;
            }
        }
        // Any other case, including RESULT_OK with no usable URI, passes resultCode back without a
        // data Intent and closes.
        setResult(resultCode);
        finish();
    }

    private void finishWithResult(Uri imageUri) {
        Intent resultIntent = new Intent();
        resultIntent.setData(imageUri);
        // The path extra is added only when a temp file path is known, which happens in the camera
        // flow.
        if (tempFile != null && tempFile.second != null) {
            resultIntent.putExtra("FILE_PATH_EXTRA", tempFile.second);
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that recreation while the camera or picker is in front neither relaunches it
        // nor loses the photo's location.
        outState.putBoolean("wait_image", waitingForImage);
        if (tempFile != null) {
            outState.putParcelable("temp_file_uri", tempFile.first);
            outState.putString("temp_file_path", tempFile.second);
        }
    }

    private final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {

        /**
         * Set in the background before writing; onPostExecute reads it only after a successful
         * save, so it is non-null there.
         */
        File outputFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread and raises the loading flag; onPostExecute clears it in both
            // outcomes.
            viewModel.loading.set(true);
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            return saveBitmap(bitmaps);
        }

        private Boolean saveBitmap(Bitmap... bitmaps) {
            try {
                String fileName = String.valueOf(System.currentTimeMillis());
                // A null from the cache becomes an IOException, so every failure takes the same
                // catch path and returns false.
                File file = fileCache.addFile(fileName);
                if (file != null) {
                    outputFile = file;
                } else {
                    throw new IOException("Cannot add file with fileName = " + fileName + " to cache");
                }
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                try {
                    // JPEG at quality 85; the stream is closed in finally even if compression or
                    // flush throws.
                    bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                return true;
            } catch (IOException e) {
                f.a.a_2.b(e, "CropActivity");
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            viewModel.loading.set(false);
            // On failure the activity stays open with loading cleared.
            if (success) {
                finishWithResult(Uri.fromFile(outputFile));
            }
        }
    }
}
