package me.gardavia.repository.local.settings.backup.providers.local

import android.os.Bundle
import android.os.Environment
import c.e.a.a.b.a_2
import c.e.a.a.d.d_2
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
     * Must be assigned before the provider is first read, or the lazy initializer throws.
     */
    lateinit var backupModel: BackupCoordinator

    private lateinit var dialog: d_2

    /**
     * Unsynchronized lazy; read only from the main thread.
     */
    private val provider by lazy(LazyThreadSafetyMode.NONE) {
        backupModel.getProvider(LocalStorageProvider::class.java.name) as LocalStorageProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // picker configuration, rooted at the external storage directory
        val config = a_2().apply {
            a = 0
            b = 1
            c = Environment.getExternalStorageDirectory()
        }
        dialog = d_2(this, config).apply {
            setTitle(R.string.backup_create_choose_zip_directory)
            a(getString(R.string.backup_create_choose_zip_cancel))
            b(getString(R.string.backup_create_choose_zip_select))
            // Any dismissal of the picker reports a cancellation to the provider.
            setOnDismissListener { cancelSelection() }
            a(this@LocalStorageActivity::selectDestination)
        }
        // The picker opens only once storage permissions are held. Otherwise a rationale or a
        // permission request comes first.
        showFilePickerDialogWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the result to the permission handler. Without it, a grant never opens the picker.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun showFilePicker() {
        dialog.show()
    }

    private fun selectDestination(selection: Array<String>) {
        // Only the first selected path is used, so the selection must not be empty.
        provider.prepareStorage(File(selection[0]))
        finish()
    }

    fun denyPermission() {
        provider.onPermissionDenied()
        finish()
    }

    /**
     * Ends the flow as cancelled, since the provider's onDestinationConfirmed posts a
     * cancellation.
     */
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
