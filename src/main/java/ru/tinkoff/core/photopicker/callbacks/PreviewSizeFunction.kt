/*
 * Resolution selector that ignores the offered resolution and returns the camera view's current
 * width and height in pixels. It uses requireView, so it must run while the fragment has a view.
 */
package ru.tinkoff.core.photopicker.callbacks

import io.fotoapparat.parameter.Resolution
import io.fotoapparat.view.CameraView
import ru.tinkoff.core.photopicker.ViewIds

internal class PreviewSizeFunction(
    private val fragment: CameraFragment
) : (Resolution) -> Resolution {
    override fun invoke(it: Resolution): Resolution = Resolution(
        fragment.requireView().findViewById<CameraView>(ViewIds.cameraView).width,
        fragment.requireView().findViewById<CameraView>(ViewIds.cameraView).height
    )
}
