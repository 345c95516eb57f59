/*
 * Publishes each received SyncState to the view model's syncStatus as it is, with no filtering or
 * mapping.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.domain.sync.SyncState

internal class SyncResultConsumer(private val viewModel: SettingsViewModel) : Consumer<SyncState> {

    override fun accept(t: SyncState) {
        with(viewModel) {
            syncStatus.value = t
        }
    }
}
