package me.gardavia.repository.local.settings.backup.providers.local

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * Request handed to the rationale dialog: proceeding asks for the storage permissions again,
 * cancelling ends the selection
 */
internal class StoragePermissionRequest(target: LocalStorageActivity) : PermissionRequest {

    /**
     * Held weakly so a pending dialog does not keep the activity alive. Once it has been
     * collected, both actions do nothing.
     */
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val activity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
    }

    override fun cancel() {
        val activity = weakTarget.get() ?: return
        activity.cancelSelection()
    }
}
