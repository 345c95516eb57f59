/*
 * Turns a restore failure into a one-shot message. A BackupDecryptException shows the
 * wrong-password message, and any other error shows the general failure message and is logged.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.R
import me.gardavia.domain.settings.backup.BackupDecryptException

internal class RestoreErrorHandler(
  private val owner: RestoreBackupViewModel
) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
    when (e) {
      is BackupDecryptException -> owner.showError(R.string.backup_restore_fail_pass)
      else -> {
        owner.showError(R.string.backup_restore_fail)
        Timber.e(e)
      }
    }
  }
}
