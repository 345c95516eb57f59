/*
 * Navigates to the config's notifier only when the emitted flag is true. A false flag does
 * nothing, and a null flag throws at !!.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.domain.settings.backup.BackupConfig

internal class PromptRestoreConsumer(
    private val viewModel: RestoreBackupViewModel,
    private val config: BackupConfig
) : Consumer<Boolean> {

    override fun accept(isNeed: Boolean?) {
        if (isNeed!!) {
            viewModel.navigate(config.notifier)
        }
    }
}
