/*
 * Casts each value to QuotaWrapper and publishes it to tabState, then sets inProgress to true and
 * copies profileSyncEnabled into profileReleased.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer

internal class QuotaConsumer<T>(private val viewModel: SettingsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        with(viewModel) {
            val quotaWrapper = t as QuotaWrapper
            tabState.value = quotaWrapper
            inProgress.value = true
            profileReleased.value = quotaWrapper.profileSyncEnabled
        }
    }
}
