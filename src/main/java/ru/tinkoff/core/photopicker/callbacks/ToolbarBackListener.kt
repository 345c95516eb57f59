/*
 * Click handler that asks the owner's picker host, if any, to clear its selection.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.view.View

internal class ToolbarBackListener(private val owner: CameraFragment) : View.OnClickListener {
    override fun onClick(v: View?) = owner.pickerHost?.clearSelection() ?: Unit
}
