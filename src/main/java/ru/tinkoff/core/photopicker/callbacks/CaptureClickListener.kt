package ru.tinkoff.core.photopicker.callbacks

import android.view.View

internal class CaptureClickListener(
    private val fragment: CameraFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // camera.c() is read on each click, not once at construction.
        fragment.takePicture(fragment.camera.c())
    }
}
