/*
 * Handles a failed document load by replacing the screen state with the error message, then
 * logging the throwable.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import logging.core.Logger

internal class LoadErrorConsumer(private val presenter: DocumentEditPresenter)
    : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        presenter.setState(UiState.ofMessage(e.message))
        Logger.log(e, e.message)
    }

}
