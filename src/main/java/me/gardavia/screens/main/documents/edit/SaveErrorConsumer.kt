/*
 * Error handler used by the delete flow: logs the throwable, then shows its message as the screen
 * state.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import logging.core.Logger

class SaveErrorConsumer(private val presenter: DocumentEditPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Logger.log(it)
        presenter.setState(UiState.ofMessage(it.message))
    }

}
