/*
 * Takes the client from a successful restore and stores it in place of any earlier one. It sets a
 * label chosen by whether the client is encrypted, then marks progress as on.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.domain.settings.backup.RemoteBackupClient

class RestoreSuccessConsumer<T>(
    private val viewModel: RestoreBackupViewModel
) : Consumer<T> {

    override fun accept(t: T) {
        val client = t as RemoteBackupClient

        // The previous client, if there is one, is disconnected before the field is overwritten.
        viewModel.restoreTask?.disconnect()
        viewModel.restoreTask = client

        viewModel.errorTextLiveData.value = when {
            viewModel.backupsInteractor.isEncrypted(client) -> viewModel.resourceManager.getString(R.string.backup_restore_label_4_x)
            else -> viewModel.resourceManager.getString(R.string.backup_restore_label_5_0)
        }
        viewModel.inProgressLiveData.value = true
    }
}
