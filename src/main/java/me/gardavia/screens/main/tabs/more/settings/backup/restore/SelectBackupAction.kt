/*
 * Called with a chosen BackupConfig, it starts the restore for that config through the activity's
 * view model.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import me.gardavia.domain.settings.backup.BackupConfig

internal class SelectBackupAction(
    private val activity: RestoreBackupActivity
) : Function1<BackupConfig, Unit> {

    override fun invoke(backupConfig: BackupConfig) {
        activity.viewModel.startRestore(backupConfig)
    }
}
