package ru.tinkoff.core.photopicker.callbacks

import e.a.j.f_2
import io.fotoapparat.view.CameraView
import ru.tinkoff.core.photopicker.ViewIds

internal class PreviewSizeFunction(
    private val fragment: CameraFragment
) : (f_2) -> f_2 {
    /**
     * Ignores the input; requireView throws if the fragment has no view.
     */
    override fun invoke(it: f_2): f_2 = f_2(
        fragment.requireView().findViewById<CameraView>(ViewIds.cameraView).width,
        fragment.requireView().findViewById<CameraView>(ViewIds.cameraView).height
    )
}
