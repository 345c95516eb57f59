/*
 * Base activity for screens that attach photos or PDFs through an AddPhotoViewModel. It observes
 * two LiveData streams of the view model: UiState drives a blocking processing dialog and error
 * toasts, and PhotoPickerState opens the attachment-type sheet or the blobs-limit alert. Sheet
 * choices go through the permission helpers, which either call pickPhoto or onPdfRequested at once
 * or request permissions first. Results come back through onRequestPermissionsResult, which also
 * shows a snackbar for permissions that can no longer be asked for. Picker results return through
 * onActivityResult into the view model.
 */
package me.gardavia.screens.common.vm.addphoto

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import me.gardavia.R
import me.gardavia.helpers.IntentFactory
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.showBlobsLimitReachedAlert
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseActivity

abstract class BasePhotoPickerActivity<VM : AddPhotoViewModel> : BaseActivity<VM>() {

    /**
     * Built on first use and not cancelable, so the user cannot close it while isLoading holds.
     * Only a later state with neither loading nor error dismisses it.
     */
    private val photoProcessingDialog by lazy {
        AlertDialog.Builder(this)
            .apply {
                setView(R.layout.photo_processing_dialog)
                setCancelable(false)
            }
            .create()
    }

    fun onPdfRequested() {
        viewModel.pickPdf()
    }

    /**
     * Only publishes picker state. The sheet or the limit alert appears when observePickerState
     * receives that state.
     */
    fun onGalleryRequested() {
        viewModel.publishPickerState()
    }

    fun pickPhoto(photoRequestCode: Int) {
        viewModel.openPhotoPicker(photoRequestCode)
    }

    /**
     * Request code 4324 with RESULT_OK hands the result extras to loadSavedPhotos, and 106 with
     * RESULT_OK hands the returned URI to addPhoto. Any other code, or a result that is not OK,
     * goes to super. A null intent or missing payload is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4324 && resultCode == Activity.RESULT_OK) {
            data?.extras?.also { viewModel.loadSavedPhotos(it) }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            data?.data?.also { viewModel.addPhoto(it) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The snackbar for refused permissions comes first. The next call then resolves to the
        // two-argument extension in PhotoPermissions.kt, because the member override takes three
        // arguments, and that extension continues the photo or PDF flow.
        handlePermissionResults(permissions, grantResults)

        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun handlePermissionResults(
        permissions: Array<out String>,
        grantResults: IntArray
    ) = collectDeniedPermissions(permissions, grantResults)
        .let { getPermissionRationaleMessage(it) }
        ?.run { showSnackbar(this) }

    /**
     * The request code reaches only pickPhoto through the photo choice; the PDF choice does not
     * use it.
     */
    private fun showAttachmentSheet(requestCode: Int) {
        AttachmentTypeSheet()
            .apply {
                onPhotoClicked = { requestPhotoWithPermissionCheck(requestCode) }
                onPdfClicked = { requestPdfWithPermissionCheck() }
            }
            .show(supportFragmentManager, null)
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
         Snackbar
            .make(window.decorView.findViewById<View>(android.R.id.content), messageResId, Snackbar.LENGTH_LONG)
            .apply {
                // The action label is the snackbar text in upper case. Tapping it starts the
                // intent built by IntentFactory.create.
                setActionTextColor(getColorCompat(this@BasePhotoPickerActivity, R.color.n9))

                getString(R.string.photo_picker_snackbar_text)
                    .toUpperCase()
                    .also {
                        setAction(it) {
                            startActivity(IntentFactory.create(this@BasePhotoPickerActivity))
                        }
                    }
            }
            .show()
    }

    override fun onViewModelReady(viewModel: VM) {
        super.onViewModelReady(viewModel)

        with(viewModel) {
            // Registers only when the LiveData has no observer at all. A repeated onViewModelReady
            // therefore adds no second observer that would show the dialog, toast or sheet twice.
            if (!getState().hasObservers()) {
                getState().observe(this@BasePhotoPickerActivity, Observer { observeState(it) })
            }

            if (!getPickerState().hasObservers()) {
                getPickerState().observe(this@BasePhotoPickerActivity, Observer { observePickerState(it) })
            }
        }
    }

    private fun observeState(uiState: UiState?) {
        uiState?.run {
            when {
                // isLoading is checked before hasError, so a state with both set shows the dialog.
                // An error shows a toast only when statusCode is non-null.
                isLoading -> photoProcessingDialog.show()
                hasError -> showToast(statusCode)
                else -> photoProcessingDialog.dismiss()
            }
        }
    }

    private fun observePickerState(pickerState: PhotoPickerState?) {
        pickerState?.run {
            // The messageResId of a MessageState is passed on as the request code for the
            // attachment sheet.
            when (this) {
                is PhotoPickerState.MessageState -> showAttachmentSheet(messageResId)
                is PhotoPickerState.EmptyState -> showBlobsLimitReachedAlert(this@BasePhotoPickerActivity)
            }
        }
    }

    /**
     * True only for a denied permission for which shouldShowRequestPermissionRationale returns
     * false. Denials the system would still explain are left out, so they produce no snackbar.
     */
    private fun isPermissionDenied(permission: String, grantResult: Int) =
        grantResult == PackageManager.PERMISSION_DENIED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

    @StringRes
    private fun getPermissionRationaleMessage(deniedPermissionsMap: Map<String, Int>) = with(deniedPermissionsMap) {
        // Cases are checked from widest to narrowest. All three denied gives the combined message.
        // CAMERA plus READ_EXTERNAL_STORAGE, without WRITE, fails the first test and gets the
        // gallery message. CAMERA alone gets the camera message. An empty map gives null and no
        // snackbar.
        when {
            containsPermissions(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)) ->
                R.string.photo_picker_need_permission_camera_and_gallery
            // any denied storage permission is enough for the gallery message
            listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).any { containsKey(it) } ->
                R.string.photo_picker_need_permission_gallery
            containsKey(CAMERA) -> R.string.photo_picker_need_permission_camera
            else -> null
        }
    }

    private fun Map<String, Int>.containsPermissions(permissions: List<String>) = permissions.all { containsKey(it) }

    private fun showToast(@StringRes stringId: Int?) {
        stringId?.also {
            Toast.makeText(this@BasePhotoPickerActivity, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pairs each permission with the result at the same index: [CAMERA, READ_EXTERNAL_STORAGE]
     * with [0, -1] gives {CAMERA=0, READ_EXTERNAL_STORAGE=-1}. It then keeps only the entries
     * isPermissionDenied accepts. A repeated permission name keeps its last result.
     */
    private fun collectDeniedPermissions(permissions: Array<out String>, grantResults: IntArray) =
        permissions
            .withIndex()
            .map { it.value to grantResults[it.index] }
            .toMap()
            .filter { (name, result) -> isPermissionDenied(name, result) }
}
