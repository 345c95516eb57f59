package ru.tinkoff.core.photopicker.callbacks

import android.view.View

internal class CaptureClickListener(
    private val fragment: CameraFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new picture is taken on each click.
        fragment.takePicture(fragment.fotoapparat.takePicture())
    }
}
