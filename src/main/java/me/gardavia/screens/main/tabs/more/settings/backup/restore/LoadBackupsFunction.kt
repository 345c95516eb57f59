/*
 * A no-argument callback that asks the view model to load storage providers.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

internal class LoadBackupsFunction(
    private val viewModel: RestoreBackupViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.loadProviders()
    }
}
