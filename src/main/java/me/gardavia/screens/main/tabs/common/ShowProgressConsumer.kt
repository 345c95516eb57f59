/*
 * Whatever Disposable it receives, sets the presenter's state to loading through
 * UiState.ofLoading(true).
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

internal class ShowProgressConsumer(
    private val presenter: ModifyPaperViewModel
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.setState(UiState.UiStateFactory.ofLoading(true))
    }
}
