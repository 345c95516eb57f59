/*
 * Turns on the loading UI state each time it receives a Subscription; the subscription itself is
 * not used.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import org.reactivestreams.Subscription

class ShowLoadingConsumer(private val presenter: AddNoteViewModel) : Consumer<Subscription> {
    override fun accept(t: Subscription) {
        presenter.setState(UiState.ofLoading(true))
    }
}
