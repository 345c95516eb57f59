/*
 * Runs when a backup is picked: it asks the view model to load that backup's info, then dismisses
 * the dialog.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import me.gardavia.domain.settings.backup.FileInfo

internal class BackupSelectionAction(
    private val activity: RestoreBackupActivity,
    private val dialogRef: Ref.ObjectRef<AlertDialog?>
) : Function1<FileInfo, Unit> {

    override fun invoke(it: FileInfo) {
        activity.viewModel.loadBackupInfo(it)
        // The reference must be filled before any pick, or !! throws.
        dialogRef.element!!.dismiss()
    }
}
