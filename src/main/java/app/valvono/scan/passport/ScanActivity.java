/*
 * Base activity for camera document scanning: subclasses supply the field sets, the frame limit
 * and the result parcel. onCreate wires layout, intent options, views, session, camera and
 * optional snapshot saver in a fixed order. The camera opens once the preview surface exists and
 * camera permission is granted. Preview frames reach the session one at a time through the
 * frameBusy gate, which onStatus reopens. A final result is held and returned only after any
 * snapshot saver reports it has saved.
 */
package app.valvono.scan.passport;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.gardavia.R;
import app.valvono.camera.CameraController;
import app.valvono.camera.DocumentScanSession;
import app.valvono.camera.SnapshotSaver;
import app.capture.RecognitionFields;
import app.ocr.merge.ResultListener;
import app.ocr.result.DocumentResult;
import app.ocr.result.FieldResult;
import app.ocr.result.ParcelableField;
import app.ocr.result.parcel.FieldMapParcelable;
import app.dialog.ProgressDialogFragment;
import app.io.FileStorage;
import app.log.Logger;

import ru.tinkoff.core.valvono.ui.view.CroppingSurfaceView;
import ru.tinkoff.core.valvono.ui.view.overlay.DimensionRatioGroup;
import ru.tinkoff.core.valvono.ui.view.overlay.DocOverlayView;

public abstract class ScanActivity extends AppCompatActivity implements
        SurfaceHolder.Callback,
        DocumentScanSession.ScanCallback,
        View.OnClickListener,
        CameraController.PreviewFrameListener,
        SnapshotSaver.SaveListener {

    private SurfaceView surfaceView;
    private CroppingSurfaceView croppingSurfaceView;
    private Button customButton;
    private TextView versionView;
    private ProgressDialogFragment progressFragment;
    private Button galleryButton;
    private SurfaceHolder surfaceHolder;
    private View cancelButton;
    /**
     * Bound to the main looper, since activities are built on the main thread. It carries gallery
     * frames back from the executor.
     */
    private Handler mainHandler = new Handler();
    private TextView titleView;
    private CardView overlayContainer;
    private DocOverlayView overlayView;
    /**
     * A single worker, so gallery file reads run off the main thread one at a time. It is shut
     * down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ScanViewBase scanScreen;

    private DocumentScanSession documentProcessor;
    private SnapshotSaver imageSaver;
    private int timerRecognitionMs;
    private boolean needAllFieldsAccurate;
    private boolean debugMode;
    /**
     * Starts true, so frames are dropped until pauseFrameProcessing starts the session. It is set
     * true when a frame is handed over and false again in onStatus, which keeps at most one frame
     * in flight.
     */
    private boolean frameBusy = true;
    private Class<?> galleryClass;
    /**
     * The final result waiting for the snapshot saver. It is cleared once delivered, so it is
     * returned at most once.
     */
    private DocumentResult pendingResult;
    private boolean saveDocImage;
    private String saveDocImagePath;
    private boolean showCustomButton;
    private String customButtonText;
    private CameraController cameraController;
    /**
     * Null when the caller sent no field list, in which case getSelectedFields uses
     * getDefaultFields.
     */
    protected Set<String> requestedFields;
    private Map<String, String> fieldAliases;

    /**
     * Absent extras get defaults: a 5000 ms timer, the custom button shown, no saving and no
     * gallery. A non-empty button text forces the button on. This must run before setupViews and
     * initDocumentProcessor, which read these fields.
     */
    private void readIntentExtras() {
        needAllFieldsAccurate = getIntent().getBooleanExtra("need_all_fields_accurately_recognized", false);
        debugMode = getIntent().getBooleanExtra("debug_mode_enabled", false);
        timerRecognitionMs = getIntent().getIntExtra("timer_recognition", 5000);
        showCustomButton = getIntent().getBooleanExtra("show_custom_button", true);
        galleryClass = (Class<?>) getIntent().getSerializableExtra("gallery_screen_class");
        saveDocImage = getIntent().getBooleanExtra("save_doc_image", false);
        saveDocImagePath = getIntent().getStringExtra("save_doc_image_path");
        requestedFields = (HashSet) getIntent().getSerializableExtra("requested_field_names");
        customButtonText = getIntent().getStringExtra("custom_button_text");
        if (!TextUtils.isEmpty(customButtonText)) {
            showCustomButton = true;
        }
    }

    /**
     * Gathers every missing permission into one request with code 1. The local flag is true when
     * storage need not be asked for: with saveDocImage false and no gallery class, the first
     * operand is already true.
     */
    private void requestMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        // storage is only needed when snapshots are saved or a gallery screen is set
        boolean requestStoragePermission = (!saveDocImage && !hasGallery())
                || ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        if (!requestStoragePermission) {
            permissions.add(WRITE_EXTERNAL_STORAGE);
        }
        boolean requestCameraPermission = (ContextCompat.checkSelfPermission(this, CAMERA) == PERMISSION_GRANTED);
        if (!requestCameraPermission) {
            permissions.add(CAMERA);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * Returns whether storage is already granted. If it is not, this starts a request and returns
     * false, so the gallery tap that triggered it does nothing and must be repeated after
     * granting.
     */
    private boolean requestStoragePermission() {
        boolean result = (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED);
        if (!result) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
        return result;
    }

    private void initCameraController() {
        cameraController = new CameraController(this);
    }

    /**
     * A null saver means no snapshot is written and deliverPendingResult does not wait for a save.
     */
    private void initImageSaver() {
        if (saveDocImage) {
            imageSaver = new SnapshotSaver(this, saveDocImagePath);
        }
    }

    /**
     * Relies on readIntentExtras having set the options and on setupViews having created
     * progressFragment. The progress dialog stays up until onVersion hides it.
     */
    private void initDocumentProcessor() {
        documentProcessor = new DocumentScanSession(this, getFrameLimit(), getSupportedFields(),
                getSelectedFields(), needAllFieldsAccurate, timerRecognitionMs, fieldAliases);
        setProgressVisible(true);
    }

    /**
     * Chooses the layout and scanScreen together from useCroppingLayout. It must come before
     * findViews, which calls scanScreen.attachViews.
     */
    private void setupContentView() {
        if (useCroppingLayout()) {
            setContentView(R.layout.activity_scan_new);
            scanScreen = new ScanViewBase();
        } else {
            setContentView(R.layout.activity_scan_old);
            scanScreen = new PassportScanView(this);
        }
    }

    /**
     * Registering the holder callback is what later triggers surfaceCreated and with it the camera
     * start.
     */
    private void setupViews() {
        progressFragment = ProgressDialogFragment.newInstance();
        if (useCroppingLayout()) {
            croppingSurfaceView.setOnClickListener(this);
            surfaceHolder = croppingSurfaceView.getHolder();
        } else {
            surfaceView.setOnClickListener(this);
            surfaceHolder = surfaceView.getHolder();
        }
        surfaceHolder.addCallback(this);
        galleryButton.setOnClickListener(this);
        galleryButton.setVisibility(hasGallery() ? View.VISIBLE : View.GONE);
        if (showCustomButton) {
            customButton.setOnClickListener(this);
            if (!TextUtils.isEmpty(customButtonText)) {
                customButton.setText(customButtonText);
            }
        } else {
            customButton.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(this);
        scanScreen.setup();
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        scanScreen.setFullscreen();
    }

    /**
     * Called from surfaceCreated and again after permission results. The permission and isOpen
     * checks make a repeat call return early instead of reopening the camera.
     */
    private void startCamera() {
        if (ContextCompat.checkSelfPermission(this, CAMERA) != PERMISSION_GRANTED) {
            return;
        }
        if (cameraController.isOpen()) {
            return;
        }
        int result = cameraController.openCamera();
        // Open results: 1 finishes with camera error 3, and 2 finishes with error 2. Both 0 and
        // any other value go on to configure the preview.
        if (result == 0) {
            // nothing
        } else if (result == 1) {
            Toast.makeText(this, R.string.core_ds_camera_not_available, Toast.LENGTH_SHORT).show();
            finishWithCameraError(3);
            return;
        } else if (result == 2) {
            Toast.makeText(this, R.string.core_ds_no_back_camera, Toast.LENGTH_SHORT).show();
            finishWithCameraError(2);
            return;
        }
        // Sizes the preview to whichever surface this layout uses, then enables the frame callback
        // that feeds onPreviewFrame.
        if (useCroppingLayout()) {
            cameraController.configureCamera(
                    croppingSurfaceView.getSurfaceWidth(),
                    croppingSurfaceView.getSurfaceHeight()
            );
        } else {
            cameraController.configureCamera(surfaceView.getWidth(), surfaceView.getHeight());
        }
        Camera.Size previewSize = cameraController.getCamera().getParameters().getPreviewSize();
        scanScreen.showPreviewSize(previewSize);
        cameraController.startPreview(surfaceHolder);
        cameraController.enablePreviewCallback();
    }

    /**
     * Asks for missing permissions, then tries the camera, which does nothing until camera
     * permission exists, then starts the session if its engine is ready.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        requestMissingPermissions();
        startCamera();
        pauseFrameProcessing();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Closes the camera and the session. When the surface comes back, surfaceCreated reopens the
     * camera and restarts the session.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopProcessing();
    }

    /**
     * Drops every frame while another is being processed. The preview size is read for each frame
     * so the session gets the buffer's dimensions.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!frameBusy) {
            frameBusy = true;
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            documentProcessor.setSnapshot(data, previewSize.width, previewSize.height);
        }
    }

    /**
     * Field updates run only for a status that is not incomplete. The selected fields are filtered
     * from the result, the names of valid ones enable overlay items, and each field's status goes
     * to its list index. The snapshot reaches the saver only when both a saver and a camera object
     * exist. Every status refreshes the result view and reopens the frame gate.
     */
    @Override
    public void onStatus(boolean incomplete, final DocumentResult result, byte[] snapshot) {
        if (!incomplete) {
            List<FieldResult> fields = RecognitionFields.filterByName(result, getSelectedFields());
            HashSet<String> completeFields = new HashSet<>();
            for (int i = 0; i < fields.size(); i++) {
                FieldResult field = fields.get(i);
                if (!field.isInvalid()) {
                    completeFields.add(field.getName());
                }
                scanScreen.setFieldStatus(field, i);
            }
            updateEnabledFields(completeFields);
            if (imageSaver != null) {
                Camera camera = cameraController.getCamera();
                if (camera != null) {
                    imageSaver.setFrame(snapshot, camera.getParameters().getPreviewSize(), result.getState());
                }
            }
        }
        scanScreen.showResult(result);
        frameBusy = false;
    }

    /**
     * Works on a copy, so exclusions never alter requestedFields or the defaults. For example,
     * requested {a, b, c} with excluded {b} yields {a, c}.
     */
    protected Set<String> getSelectedFields() {
        Set<String> selectedFields = new HashSet<>(requestedFields != null ? requestedFields : getDefaultFields());
        selectedFields.removeAll(getExcludedFields());
        return selectedFields;
    }

    /**
     * Turns every field into a ParcelableField keyed by name. If a name repeats, the last field
     * seen is kept.
     */
    protected Map<String, ParcelableField> toFieldMap(DocumentResult result) {
        Map<String, ParcelableField> documentMap = new HashMap<>();
        for (FieldResult field : result.getFields()) {
            ParcelableField parcel = new ParcelableField(
                    field.getName(),
                    field.getUtf8Value(),
                    field.isAnyAccepted(),
                    field.getConfidence());
            documentMap.put(field.getName(), parcel);
        }
        return documentMap;
    }

    @Override
    public void onSaved(String path) {
        deliverPendingResult();
    }

    /**
     * Synchronized because it runs from both onResult and onSaved. It waits while a saver exists
     * but has not yet saved, then sends the document type and the subclass's parcel. Clearing
     * pendingResult makes any later call do nothing.
     */
    private synchronized void deliverPendingResult() {
        if (imageSaver != null && !imageSaver.isSaved()) {
            return;
        }
        if (pendingResult != null) {
            Bundle bundle = new Bundle();
            bundle.putString("result_key_type", pendingResult.getDocumentType());
            bundle.putParcelable("result_key_document", createResult(pendingResult));
            finishWithResult(RESULT_OK, bundle);
            pendingResult = null;
        }
    }

    /**
     * Hides the progress dialog and starts frame processing when the session reports its version.
     * The version text is shown only in debug mode.
     */
    @Override
    public void onVersion(String version) {
        setProgressVisible(false);
        pauseFrameProcessing();
        if (debugMode) {
            versionView.setVisibility(View.VISIBLE);
            versionView.setText(getString(R.string.core_ds_smartid_version, version));
        }
    }

    /**
     * Starts the session and opens the frame gate only when the engine is ready and the session is
     * not already running. Repeated calls from surfaceCreated, onVersion and permission results
     * therefore do not restart a running session.
     */
    private void pauseFrameProcessing() {
        if (documentProcessor == null) {
            return;
        }
        boolean readyForProcessing = documentProcessor.isEngineReady() && !documentProcessor.isRunning();
        if (readyForProcessing) {
            documentProcessor.start();
            frameBusy = false;
        }
    }

    private void stopProcessing() {
        scanScreen.clearOverlay();
        cameraController.closeCamera();
        documentProcessor.stop();
    }

    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("PATH_EXTRA");
            File file = new File(filePath);
            processImageFile(file);
        }
    }

    /**
     * Cancels through finishWithCode instead of super, so the caller still gets the saved image
     * path when a saver exists.
     */
    @Override
    public void onBackPressed() {
        finishWithCode(RESULT_CANCELED);
    }

    /**
     * The custom button finishes with result code 2, and a tap on the preview retries focus. The
     * gallery opens only when a gallery class is set and storage is already granted.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_custom_action) {
            finishWithCode(2);
        } else if (id == R.id.btn_cancel) {
            finishWithCode(RESULT_CANCELED);
        } else if (id == R.id.preview) {
            cameraController.retryFocus();
        } else if (id == R.id.btn_from_gallery) {
            if (galleryClass != null && requestStoragePermission()) {
                startActivityForResult(new Intent(this, galleryClass), 2);
            }
        }
    }

    /**
     * The order matters: the layout picks scanScreen, the extras set the options, and views are
     * found and wired before the session is built. This is because initDocumentProcessor shows the
     * progress fragment created in setupViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        readIntentExtras();
        setupActionBar();
        findViews();
        setupViews();
        initDocumentProcessor();
        initCameraController();
        initImageSaver();
    }

    /**
     * Removing queued callbacks keeps a posted gallery frame from reaching the session after
     * destruction. The executor shutdown lets a running read finish but accepts no new task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
    }

    /**
     * Code 1 covers both the combined request and the storage-only request. Each answer is
     * handled, then the camera start and the session start are retried, since both returned early
     * without permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; ++i) {
                handlePermissionResult(permissions[i], grantResults[i]);
            }
            startCamera();
            pauseFrameProcessing();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        scanScreen.initProgress();
    }

    private void findViews() {
        if (useCroppingLayout()) {
            croppingSurfaceView = findViewById(R.id.croppingSurfaceView);
        } else {
            surfaceView = findViewById(R.id.preview);
        }
        galleryButton = findViewById(R.id.btn_from_gallery);
        customButton = findViewById(R.id.btn_custom_action);
        cancelButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.title);
        versionView = findViewById(R.id.txt_smartid_version);
        overlayContainer = findViewById(R.id.overlayContainer);
        overlayView = findViewById(R.id.overlayView);
        scanScreen.attachViews();
    }

    /**
     * Reads the file on the executor thread and posts the bytes to the main thread for
     * processFrame, which bypasses the frameBusy gate. A failed read is only logged.
     */
    private void processImageFile(final File file) {
        executor.submit(() -> {
            try {
                byte[] frame = FileStorage.readBytes(file);
                mainHandler.post(() ->
                        documentProcessor.processFrame(frame)
                );
            } catch (Exception e) {
                Logger.debug("core.doc-scan", "Read image file error with file" + file);
            }
        });
    }

    private void updateEnabledFields(HashSet<String> completeFields) {
        if (!useCroppingLayout()) {
            return;
        }
        overlayView.setEnabledFields(completeFields);
    }

    /**
     * Stores the result, starts the snapshot save, and stops the camera and session before trying
     * delivery. If the save is still pending, onSaved delivers the result later.
     */
    @Override
    public void onResult(DocumentResult result) {
        pendingResult = result;
        if (imageSaver != null) {
            imageSaver.save();
        }
        stopProcessing();
        deliverPendingResult();
    }


    /**
     * Finishes with result code 3 and puts the camera error in result_camera_fail: 3 when the
     * camera is not available, 2 when there is no back camera.
     */
    private void finishWithCameraError(int error) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_camera_fail", error);
        finishWithResult(3, bundle);
    }

    private void finishWithCode(int code) {
        finishWithResult(code, null);
    }

    /**
     * Adds the saved image path whenever a saver exists, cancels included. An empty bundle sets
     * only the result code, with no intent. finish is called in every case.
     */
    private void finishWithResult(int status, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (imageSaver != null) {
            String path = imageSaver.getSavedPath();
            bundle.putString("result_key_image", path);
        }
        if (bundle.isEmpty()) {
            setResult(status);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(status, intent);
        }
        finish();
    }

    private void showCameraPermissionDialog() {
        String title = getString(R.string.core_ds_missing_camera_permission_title);
        String message = getString(R.string.core_ds_camera_permission_rejected);
        showManualPermissionSettingDialog(title, message);
    }

    private void showStoragePermissionDialog() {
        String title = getString(R.string.core_ds_missing_storage_permission_title);
        String message = getString(R.string.core_ds_write_storage_permission_rejected);
        showManualPermissionSettingDialog(title, message);
    }

    /**
     * The dialog body always shows the shared missing-permission description. The passed message
     * appears only as a toast when the user cancels.
     */
    private void showManualPermissionSettingDialog(
            String title,
            String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanActivity.this);
        builder.setTitle(title);
        builder.setMessage(getString(R.string.core_ds_missing_permission_description));
        // Opens this app's details settings page, or the general settings screen when no activity
        // resolves that intent.
        builder.setPositiveButton(R.string.core_ds_settings, (d, i) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = getPackageManager();
            if (intent.resolveActivity(pm) != null) {
                startActivity(intent);
            } else {
                Intent altIntent = new Intent(Settings.ACTION_SETTINGS);
                altIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(altIntent);
            }
        });
        builder.setNegativeButton(R.string.core_ds_action_cancel, (dialogInterface, id) -> {
            Toast.makeText(ScanActivity.this, message, Toast.LENGTH_SHORT).show();
            Logger.debug("core.doc-scan", "User denied permission forever");
            dialogInterface.dismiss();
        });
        builder.show();
    }

    private boolean hasGallery() {
        return galleryClass != null;
    }

    /**
     * The isAdded check keeps the fragment from being added twice. dismissAllowingStateLoss lets
     * the dialog be hidden even after state is saved.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            if (!progressFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(progressFragment, "PROGRESS");
                transaction.commit();
            }
        } else {
            progressFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * A storage denial drops the saver, so results are no longer held for a save. When the system
     * would show a rationale, the denial is only logged. Otherwise the settings dialog is shown,
     * which is the case its cancel handler logs as denied forever.
     */
    private void handlePermissionResult(String permission, int result) {
        boolean granted = (result == PERMISSION_GRANTED);
        switch (permission) {
            case WRITE_EXTERNAL_STORAGE:
                if (granted) {
                    // nothing
                } else {
                    imageSaver = null;
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ScanActivity.this, WRITE_EXTERNAL_STORAGE);
                    if (showRationale) {
                        Logger.debug("core.doc-scan", "User denied write_external_storage permission");
                    } else {
                        showStoragePermissionDialog();
                    }
                }
                break;
            case CAMERA:
                if (granted) {
                    // nothing
                } else {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ScanActivity.this, CAMERA);
                    if (showRationale) {
                        Logger.debug("core.doc-scan", "User denied camera permission");
                    } else {
                        showCameraPermissionDialog();
                    }
                }
                break;
        }
    }

    protected abstract Set<String> getExcludedFields();

    protected abstract Set<String> getSupportedFields();

    protected abstract Set<String> getDefaultFields();

    /**
     * Builds the parcel returned under result_key_document.
     */
    protected abstract FieldMapParcelable createResult(DocumentResult result);

    protected abstract int getFrameLimit();

    /**
     * Read by many methods after onCreate, which all assume it returns the same value each time.
     */
    protected boolean useCroppingLayout() {
        return false;
    }

    /**
     * Ignored in the cropping layout. The other layout shows the image through scanScreen.
     */
    protected void showPreviewImage(Drawable drawable) {
        if (useCroppingLayout()) {
            // nothing
        } else {
            scanScreen.showPhoto(drawable);
        }
    }

    /**
     * Sets the container's constraint aspect ratio and the overlay items from the group. It does
     * nothing in the other layout.
     */
    protected void updateOverlay(DimensionRatioGroup dimensionRatioGroup) {
        if (!useCroppingLayout()) {
            return;
        }
        ConstraintLayout.LayoutParams params = (
                ConstraintLayout.LayoutParams) overlayContainer.getLayoutParams();
        params.dimensionRatio = dimensionRatioGroup.getDimensionRatio();
        overlayContainer.setLayoutParams(params);
        overlayView.setItems(dimensionRatioGroup.getItems());
    }

    /**
     * Sets the listener on the session, so it only works after onCreate has built the session.
     */
    protected void applyFieldSetting(ResultListener listener) {
        documentProcessor.setSnapshotListener(listener);
    }
}
