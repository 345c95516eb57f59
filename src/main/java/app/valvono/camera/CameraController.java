/*
 * Wraps the android.hardware.Camera API for a scanning preview. openCamera gets the default
 * camera, configureCamera picks a focus mode and a preview size near the requested aspect,
 * startPreview attaches a surface, and enablePreviewCallback sends every preview frame to the
 * PreviewFrameListener given at construction. When only plain auto focus is chosen, a Handler and
 * FocusRetryRunnable run autofocus again, first after one second and then every five seconds,
 * guarded by focusPending. Callers must open the camera before configuring or previewing, because
 * those methods use the camera field without a null check; closeCamera cancels the retries and
 * releases the camera.
 */
package app.valvono.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import app.capture.CameraHelper;
import app.log.Logger;

import java.io.IOException;
import java.util.List;

public class CameraController implements Camera.AutoFocusCallback, Camera.PreviewCallback {
    private PreviewFrameListener listener;
    private Camera camera;
    /**
     * True only while focus retries are scheduled on handler; closeCamera relies on it to know
     * that handler exists and holds a pending task.
     */
    private boolean focusPending;
    /**
     * Keeps the preview callback from being registered twice; it is reset on close so a reopened
     * camera registers again.
     */
    private boolean enablePreviewCallback;
    /**
     * Created by configureCamera only when plain auto focus is chosen, so it stays null otherwise;
     * FocusRetryRunnable reads it to repost itself.
     */
    Handler handler;
    Runnable focusRetryTask;

    public CameraController(PreviewFrameListener callback) {
        this.focusPending = false;
        this.enablePreviewCallback = false;
        this.focusRetryTask = new FocusRetryRunnable(this);
        this.listener = callback;
    }

    public boolean isOpen() {
        return this.camera != null;
    }

    /**
     * Returns 0 on success, 1 when Camera.open throws, which is logged, and 2 when it returns
     * null, so callers can tell the two failures apart.
     */
    public int openCamera() {
        try {
            this.camera = Camera.open();
        } catch (RuntimeException runtimeEx) {
            Logger.error("core.doc-scan", runtimeEx.getMessage(), runtimeEx);
            return 1;
        }
        int error;
        if (this.camera == null) {
            error = 2;
        } else {
            error = 0;
        }

        return error;
    }

    public void enablePreviewCallback() {
        if (this.enablePreviewCallback) {
            return;
        }
        this.enablePreviewCallback = true;
        this.camera.setPreviewCallback(this);
    }

    public void closeCamera() {
        if (this.focusPending) {
            // Removing the pending runnable ends the self-reposting loop in FocusRetryRunnable,
            // which would otherwise keep rescheduling itself every five seconds.
            this.handler.removeCallbacks(this.focusRetryTask);
            this.focusPending = false;
        }

        if (this.camera != null) {
            // Preview is stopped and the frame callback cleared before release, so no frame is
            // delivered for a camera that has been released.
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
        this.enablePreviewCallback = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Passes the raw preview buffer on unchanged, in the camera's preview format.
        this.listener.onPreviewFrame(data, camera);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Runs from the handler and does nothing unless retries are active and the camera is open.
     * Cancelling, setting FOCUS_MODE_AUTO again and calling autoFocus starts a fresh single focus
     * pass, whose outcome goes to onAutoFocus, which ignores it.
     */
    public void retryFocus() {
        if (focusPending) {
            Camera camera = this.camera;
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                this.camera.cancelAutoFocus();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                this.camera.setParameters(params);
                this.camera.autoFocus(this);
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Gives a ratio of at least 1 whatever the orientation: 640x480 and 480x640 both give 1.333,
     * so portrait bounds still match landscape preview sizes.
     */
    private double aspectRatio(int width, int height) {
        double ratio = (double) width / (double) height;
        if (ratio < 1.0) {
            ratio = 1 / ratio;
        }
        return ratio;
    }

    /**
     * Focus preference is as follows. When AUTO is supported: continuous picture, then continuous
     * video, then plain auto. Otherwise: infinity, then fixed, with AUTO as the last fallback.
     */
    public void configureCamera(int maxWidth, int maxHeight) {
        Camera.Parameters parameters = camera.getParameters();
        String focusMode;
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else {
                focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            }
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            focusMode = Camera.Parameters.FOCUS_MODE_INFINITY;
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            focusMode = Camera.Parameters.FOCUS_MODE_FIXED;
        } else {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }

        List<Camera.Size> previews = parameters.getSupportedPreviewSizes();
        Camera.Size bestSize = chooseBestSize(previews, maxWidth, maxHeight);
        parameters.setPreviewSize(bestSize.width, bestSize.height);
        parameters.setFocusMode(focusMode);
        camera.setDisplayOrientation(CameraHelper.getCameraOrientation());
        camera.setParameters(parameters);
        if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            // plain auto focus only focuses once, so it is retriggered periodically
            this.handler = new Handler();
            // The first retry comes after 1000 ms; FocusRetryRunnable then reposts itself every
            // 5000 ms.
            this.handler.postDelayed(this.focusRetryTask, 1000);
            this.focusPending = true;
        }
    }

    /**
     * An IOException from attaching the surface is logged and startPreview is then skipped; other
     * runtime exceptions propagate.
     */
    public void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException ioEx) {
            Logger.error("core.doc-scan", "Cannot start preview: " + ioEx.getMessage(), ioEx);
        }
    }

    /**
     * Walks the list once, keeping the largest size overall and the largest whose aspect is within
     * 0.1 of the target. A size replaces a pick only if it is at least as wide and as tall.
     * Example: target 1920x1080 (1.778) with 1280x720, 1600x1200, 1920x1080 gives an aspect pick
     * of 1920x1080, while the overall pick stays 1600x1200 because 1080 < 1200; 1920x1080 is
     * returned. Without an aspect match the overall pick is returned, and an empty list yields
     * null.
     */
    private Camera.Size chooseBestSize(List<Camera.Size> previews, int width, int height) {
        Camera.Size targetSize = null;
        Camera.Size preferSize = null;
        double aspect = aspectRatio(width, height);
        for (int i = 0; i < previews.size(); ++i) {
            Camera.Size item = previews.get(i);
            double itemAspect = aspectRatio(item.width, item.height);
            if (preferSize == null || item.width >= preferSize.width && item.height >= preferSize.height) {
                preferSize = item;
            }

            if (Math.abs(itemAspect - aspect) <= 0.1D && (targetSize == null ||
                    item.width >= targetSize.width && item.height >= targetSize.height)) {
                targetSize = item;
            }
        }
        if (targetSize == null) {
            return preferSize;
        } else {
            return targetSize;
        }
    }

    /**
     * Implemented by the controller's owner to receive each frame passed on by onPreviewFrame.
     */
    public interface PreviewFrameListener {
        void onPreviewFrame(byte[] data, Camera camera);
    }
}
