/*
 * Sends feedback for one config key, reading its value from the view model's config LiveData at
 * call time.
 */
package me.gardavia.screens.feedback

import java.util.concurrent.Callable

internal class SendFeedbackCallable(
    private val presenter: FeedbackViewModel, private val key: String, private val channel: String, private val tag: String
) : Callable<Unit?> {

    @Throws(Exception::class)
    override fun call(): Unit? {
        val values = presenter.configValuesLiveData.value

        // Returns Unit after sending, or null without sending when no config map is loaded or the
        // key has no value.
        val value = values?.get(key)
        if (value != null) {
            presenter.feedbackInteractor.sendFeedback(key, channel, tag, value)
            return Unit
        } else {
            return null
        }
    }
}
