/*
 * An Rx Action that sets the view model's UI state to not loading each time it runs.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

class HideLoadingRunnable(private val presenter: AddNoteViewModel) : Action {
    override fun run() {
        presenter.setState(UiState.ofLoading(false))
    }
}
