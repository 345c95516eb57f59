/*
 * RxJava completion action that sets the view model to not loading only when notifyOnComplete is
 * true.
 */
package me.gardavia.screens.common.base

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

class CompletionNotifier(private val viewModel: BaseViewModel,
                         private val notifyOnComplete: Boolean) : Action {
	override fun run() {
		if (notifyOnComplete) {
			viewModel.setState(UiState.ofLoading(false))
		}
	}
}
