/*
 * Pushes each progress value from the Rx stream into progressLiveData; LiveData.setValue must be
 * called on the main thread.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer

internal class ProgressConsumer(private val viewModel: CreateBackupViewModel) : Consumer<Int?> {
    @Throws(Exception::class)
    override fun accept(integer: Int?) {
        viewModel.progressLiveData.setValue(integer)
    }
}
