/*
 * Passes each checked-state change of a compound button to the owner's setFlash as the new checked
 * value.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.widget.CompoundButton

internal class SelectAllCheckListener(private val owner: CameraFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.setFlash(isChecked)
    }
}
