/*
 * Lets the user pick a backup directory and reports the outcome to the local storage provider.
 * onCreate builds a single-directory picker rooted at external storage, then the permission check
 * shows the picker, shows a rationale or requests permissions. Picking a folder hands it over as
 * storage, a denial without a rationale reports an error, and dismissing the picker reports
 * cancellation. Each of these paths then finishes the activity.
 */
package me.gardavia.repository.local.settings.backup.providers.local

import android.os.Bundle
import android.os.Environment
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import java.io.File
import permissions.dispatcher.PermissionRequest
import me.gardavia.R
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.helpers.showRationaleAlert
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand

/**
 * Handles backup storage selection
 */
class LocalStorageActivity : BaseActivity() {

    /**
     * Must be assigned before provider is first read, which happens at the latest on a selection,
     * denial or cancellation.
     */
    lateinit var backupModel: BackupCoordinator

    /**
     * Created in onCreate before the permission check, because showFilePicker may run straight
     * away.
     */
    private lateinit var dialog: FilePickerDialog

    private val provider by lazy(LazyThreadSafetyMode.NONE) {
        // Throws ClassCastException if the provider registered under this name is of another type.
        backupModel.getProvider(LocalStorageProvider::class.java.name) as LocalStorageProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // picker configuration, rooted at the external storage directory
        val config = DialogProperties().apply {
            selection_mode = DialogConfigs.SINGLE_MODE
            selection_type = DialogConfigs.DIR_SELECT
            root = Environment.getExternalStorageDirectory()
        }
        dialog = FilePickerDialog(this, config).apply {
            setTitle(R.string.backup_create_choose_zip_directory)
            setNegativeBtnName(getString(R.string.backup_create_choose_zip_cancel))
            setPositiveBtnName(getString(R.string.backup_create_choose_zip_select))
            setOnDismissListener { cancelSelection() }
            setDialogSelectionListener(this@LocalStorageActivity::selectDestination)
        }
        showFilePickerDialogWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the two-argument extension, which chooses between picker, denial and
        // cancellation.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun showFilePicker() {
        dialog.show()
    }

    private fun selectDestination(selection: Array<String>) {
        // Single mode, so only the first selected path is used.
        provider.prepareStorage(File(selection[0]))
        finish()
    }

    fun denyPermission() {
        provider.onPermissionDenied()
        finish()
    }

    fun cancelSelection() {
        provider.onDestinationConfirmed()
        finish()
    }

    fun showPermissionRationale(request: PermissionRequest) {
        showRationaleAlert(request, R.string.backup_restore_permissions_rationale)
    }

    companion object {

        fun newArgs() = NavigationCommand(LocalStorageActivity::class.java)
    }
}
