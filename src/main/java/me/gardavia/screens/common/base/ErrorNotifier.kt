/*
 * RxJava BiConsumer that sets the view model to not loading when notifyOnError is true; it ignores
 * both arguments.
 */
package me.gardavia.screens.common.base

import io.reactivex.functions.BiConsumer
import me.gardavia.screens.common.UiState

class ErrorNotifier(private val viewModel: BaseViewModel,
                    private val notifyOnError: Boolean) : BiConsumer<Any?, Throwable?> {
	override fun accept(string: Any?, error: Throwable?) {
		if (notifyOnError) {
			viewModel.setState(UiState.ofLoading(false))
		}
	}
}
