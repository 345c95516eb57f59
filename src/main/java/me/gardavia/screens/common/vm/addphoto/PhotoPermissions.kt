/*
 * Permission gate for the photo and PDF choices. Each entry point acts at once when every
 * permission in its set is held; otherwise it requests them. onRequestPermissionsResult, called
 * from BasePhotoPickerActivity, continues only when all results are granted. The photo path keeps
 * its request code in a PhotoPermissionCallback until then.
 */
package me.gardavia.screens.common.vm.addphoto

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * The photo path needs both storage permissions as well, so a missing storage grant also triggers
 * the request.
 */
private val CAMERA_PERMISSIONS = arrayOf(
    CAMERA,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
)

private val GALLERY_PERMISSIONS = arrayOf(
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
)

private val PDF_REQUEST_CODE = 1

private var PHOTO_REQUEST_CODE = 2

/**
 * Shared by every activity that uses these helpers. It holds one pending photo request at a time,
 * and a newer request replaces it.
 */
private var pendingPhotoCallback: GrantableRequest? = null

fun <VM : AddPhotoViewModel> BasePhotoPickerActivity<VM>.requestPhotoWithPermissionCheck(requestCode: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *CAMERA_PERMISSIONS)) {
        pickPhoto(requestCode)
    } else {
        pendingPhotoCallback = PhotoPermissionCallback(this, requestCode)
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, PHOTO_REQUEST_CODE)
    }
}

fun getCameraPermissions() = CAMERA_PERMISSIONS

fun getPhotoRequestCode() = PHOTO_REQUEST_CODE

fun <VM : AddPhotoViewModel> BasePhotoPickerActivity<VM>.requestPdfWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *GALLERY_PERMISSIONS)) {
        onPdfRequested()
    } else {
        ActivityCompat.requestPermissions(this, GALLERY_PERMISSIONS, PDF_REQUEST_CODE)
    }
}

fun <VM : AddPhotoViewModel> BasePhotoPickerActivity<VM>.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        PHOTO_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingPhotoCallback?.grant()
            }
            // Cleared after a grant or a denial, so a later result cannot re-run an old request.
            pendingPhotoCallback = null
        }
        PDF_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPdfRequested()
            }
        }
    }
}
