/*
 * Stores the loaded config value in resultLiveData using setValue, a main-thread-only call.
 */
package me.gardavia.screens.main.tabs.more.about

import io.reactivex.functions.Consumer

class ConfigValueConsumer(private val viewModel: AboutViewModel) : Consumer<String> {
    override fun accept(configValue: String) {
        viewModel.resultLiveData.value = configValue
    }

}
