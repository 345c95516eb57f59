/*
 * On a successful feedback send, closes the screen with a result-only navigation. It carries the
 * localized sent message and an error flag of false, under the same extras keys that
 * SendErrorConsumer uses.
 */
package me.gardavia.screens.feedback

import android.os.Bundle
import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand

internal class SendSuccessConsumer<T>(private val presenter: FeedbackViewModel) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(it: T) {
        val extras = Bundle()
        extras.putString("EXTRA_RESULT_MSG", presenter.resourceManager.getString(R.string.feedback_email_sent))
        extras.putBoolean("EXTRA_IS_ERROR", false)
        presenter.dispatch(NavigationCommand(extras = extras, finishCurrent = true, resultOnly = true))
    }
}
