package me.gardavia.screens.common.base

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

/**
 * The counterpart of CompletionNotifier: on subscription the view model enters the loading state.
 */
class LoadingOnSubscribe(private val viewModel: BaseViewModel,
                         private val notifyOnSubscribe: Boolean) : Consumer<Disposable> {
	override fun accept(disposable: Disposable) {
		if (notifyOnSubscribe) {
			viewModel.setState(UiState.ofLoading(true))
		}
	}
}
