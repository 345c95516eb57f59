/*
 * A GrantableRequest that remembers the request code of a pending photo pick. It holds the
 * activity only weakly because it is stored in a file-level variable, so grant and proceed do
 * nothing once the activity is gone.
 */
package me.gardavia.screens.common.vm.addphoto

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class PhotoPermissionCallback<VM : AddPhotoViewModel>(
    target: BasePhotoPickerActivity<VM>,
    private val requestCode: Int
) : GrantableRequest {

    private val weakTarget: WeakReference<BasePhotoPickerActivity<VM>> = WeakReference(target)

    override fun grant() {
        weakTarget.get()?.pickPhoto(requestCode)
    }

    override fun cancel() {
        // Do nothing
    }

    /**
     * Uses the same permission set and code as requestPhotoWithPermissionCheck, so the result
     * lands in the same branch.
     */
    override fun proceed() {
        weakTarget.get()?.also {
            ActivityCompat.requestPermissions(it, getCameraPermissions(), getPhotoRequestCode())
        }
    }
}
