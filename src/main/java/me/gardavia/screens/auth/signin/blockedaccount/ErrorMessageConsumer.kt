/*
 * Turns a countdown error into a message UI state carrying the throwable's message, which may be
 * null.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

internal class ErrorMessageConsumer(private val viewModel: BlockedAccountViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) = viewModel.setState(UiState.ofMessage(error.message))
}
