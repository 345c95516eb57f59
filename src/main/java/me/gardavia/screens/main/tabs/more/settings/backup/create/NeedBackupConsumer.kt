/*
 * Acts on whether a backup is needed: true passes the provider's notifier to the view model, and
 * false does nothing.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer
import me.gardavia.domain.settings.backup.BackupConfig

internal class NeedBackupConsumer(private val viewModel: CreateBackupViewModel, private val provider: BackupConfig) : Consumer<Boolean?> {
    @Throws(Exception::class)
    override fun accept(needed: Boolean?) {
        // A null value throws here because of the non-null assertion.
        if (needed!!) {
            viewModel.handleNotifier(provider.notifier)
        }
    }
}
