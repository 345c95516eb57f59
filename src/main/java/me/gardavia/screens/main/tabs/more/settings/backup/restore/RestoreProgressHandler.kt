/*
 * Writes each restore progress value into errorResLiveData, on the main thread set by
 * restoreWithPassword.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer

internal class RestoreProgressHandler(
  private val owner: RestoreBackupViewModel
) : Consumer<Int> {

    override fun accept(it: Int) {
    owner.errorResLiveData.value = it
  }
}
