package me.gardavia.repository.local.settings.backup.providers.local

import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import m.a.c_2

/**
 * The same code is used by StoragePermissionRequest, so both requests land in the handler below.
 */
internal const val REQUEST_CODE = 0
internal val PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

fun LocalStorageActivity.showFilePickerDialogWithPermissionCheck() {
    when {
        // permissions already granted
        c_2.a(this as Context, *PERMISSIONS) -> showFilePicker()
        // a rationale has to be shown before asking again
        c_2.a(this, *PERMISSIONS) ->
            showPermissionRationale(StoragePermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE)
    }
}

fun LocalStorageActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) = when (requestCode) {
    REQUEST_CODE ->
        when {
            c_2.a(*grantResults) -> showFilePicker()
            // When no rationale would be shown after a refusal, the outcome is reported as a
            // denial, not a cancellation.
            !c_2.a(this, *PERMISSIONS) -> denyPermission()
            else -> cancelSelection()
        }
    else -> Unit
}
