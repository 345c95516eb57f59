/*
 * Handles a failed phone sign-in by logging the throwable and setting the screen state to its
 * localized message, which can be null.
 */
package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

internal class FastAuthErrorConsumer(private val viewModel: GreetingViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        viewModel.setState(UiState.ofMessage(throwable.localizedMessage))
    }
}
