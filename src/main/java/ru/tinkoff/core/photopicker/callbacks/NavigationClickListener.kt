/*
 * Click handler that asks the owner's picker host, if any, to show progress.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.view.View

internal class NavigationClickListener(private val owner: CameraFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.pickerHost?.showProgress()
    }
}
