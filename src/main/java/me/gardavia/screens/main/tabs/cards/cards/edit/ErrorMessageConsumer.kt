/*
 * Sets a message state built from throwable.message, which may be null, and then logs the
 * throwable through Timber.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

internal class ErrorMessageConsumer(private val presenter: CardEditViewModel) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.setState(UiState.ofMessage(throwable.message))
        Timber.e(throwable)
    }
}
