/*
 * Consumer for a loaded trash list that publishes the list to the view model, then reports a
 * success state.
 */
package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.ListItem

internal class ItemsConsumer internal constructor(private val viewModel: RecyclerBinViewModel) : Consumer<List<ListItem>> {

    @Throws(Exception::class)
    override fun accept(trash: List<ListItem>) {
        // postValue may be called from a background thread.
        viewModel.mutableDocuments.postValue(trash)
        // An empty list gives ofSuccess(true).
        viewModel.setState(UiState.ofSuccess(trash.isEmpty()))
    }
}
