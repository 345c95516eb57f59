/*
 * Action that sets the view model's state to UiState.ofLoading(false) each time it runs.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

internal class LoadingStarter(private val presenter: CardEditViewModel) : Action {

    override fun run() {
        presenter.setState(UiState.ofLoading(false))
    }
}
