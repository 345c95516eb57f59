/*
 * Finds the first back-facing camera through the legacy android.hardware.Camera API and turns its
 * mounting angle into the recognition engine's ImageOrientation. getImageOrientation calls
 * getCameraOrientation, which calls findBackCameraId, so each call queries the camera service
 * again.
 */
package app.capture;

import android.hardware.Camera;

import biz.smartengines.smartid.swig.ImageOrientation;

public class CameraHelper {

    public static int findBackCameraId() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // -1 means no camera faces back, which includes devices that report zero cameras.
        return -1;
    }

    public static int getCameraOrientation() {
        int cameraId = findBackCameraId();
        // Propagates the -1 sentinel so getImageOrientation falls through to its default.
        if (cameraId < 0)
            return -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.orientation;
    }

    public static ImageOrientation getImageOrientation() {
        int cameraOrientation = getCameraOrientation();
        switch (cameraOrientation) {
            case 0: return ImageOrientation.Landscape;
            case 90: return ImageOrientation.Portrait;
            case 180: return ImageOrientation.InvertedLandscape;
            case 270: return ImageOrientation.InvertedPortrait;
        }
        // Reached for -1 (no back camera) or any angle other than 0, 90, 180 and 270, so callers
        // always get a non-null value.
        return ImageOrientation.Portrait;
    }
}
