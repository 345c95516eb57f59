/*
 * Runs the runtime permission flow for the storage picker. It checks first, asks with a rationale
 * or directly, and routes the answer to the activity's picker, denial or cancellation.
 */
package me.gardavia.repository.local.settings.backup.providers.local

import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Shared with StoragePermissionRequest, whose proceed asks again with the same code and
 * permissions.
 */
internal const val REQUEST_CODE = 0
internal val PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

fun LocalStorageActivity.showFilePickerDialogWithPermissionCheck() {
    when {
        // permissions already granted
        PermissionUtils.hasSelfPermissions(this as Context, *PERMISSIONS) -> showFilePicker()
        // a rationale has to be shown before asking again
        PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS) ->
            showPermissionRationale(StoragePermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
    }
}

fun LocalStorageActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) = when (requestCode) {
    REQUEST_CODE ->
        when {
            PermissionUtils.verifyPermissions(*grantResults) -> showFilePicker()
            // A denial with no rationale left to show is reported as a permission error, while a
            // denial that still allows a rationale only cancels.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS) -> denyPermission()
            else -> cancelSelection()
        }
    else -> Unit
}
