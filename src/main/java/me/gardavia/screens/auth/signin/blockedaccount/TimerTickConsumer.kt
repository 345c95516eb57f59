/*
 * Formats each seconds-left tick as hh:mm:ss into the timer LiveData; value is set directly
 * because ticks are observed on the chain's mainScheduler.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Consumer

internal class TimerTickConsumer(private val viewModel: BlockedAccountViewModel) : Consumer<Long> {
    override fun accept(seconds: Long) {
        viewModel.timerTextOf().value = viewModel.formatTimeFor(seconds)
    }
}
