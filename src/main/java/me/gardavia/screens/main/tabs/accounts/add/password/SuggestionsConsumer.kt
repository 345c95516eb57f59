/*
 * Publishes the searchNames result to suggestionsLiveData, casting the generic value to a list of
 * strings.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import io.reactivex.functions.Consumer

class SuggestionsConsumer<T>(private val viewModel: AccountPasswordViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.suggestionsLiveData.value = t as List<String>
    }
}
