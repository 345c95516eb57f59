/*
 * Click handler that asks the owner's picker host to show its empty state.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.view.View

internal class ActionClickListener(private val owner: CameraFragment) : View.OnClickListener {
    override fun onClick(v: View?) = owner.pickerHost?.showEmptyState() ?: Unit
}
