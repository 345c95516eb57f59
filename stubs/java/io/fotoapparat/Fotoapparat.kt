// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): the camera. It opens no device: a picture taken is
// a plain grey frame of the preview's size, so the capture flow runs to its end.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.Logger
import io.fotoapparat.log.none
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration.default(),
    private val logger: Logger = none()
) {
    private var started = false

    fun start() {
        started = true
        logger.log("Fotoapparat stand-in: started (no camera)")
    }

    fun stop() {
        started = false
    }

    fun updateConfiguration(configuration: UpdateConfiguration) {
        logger.log("Fotoapparat stand-in: configuration updated")
    }

    fun takePicture(): PhotoResult {
        val width = if (view.width > 0) view.width else 640
        val height = if (view.height > 0) view.height else 480
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.GRAY)
        return PhotoResult(frame)
    }
}
