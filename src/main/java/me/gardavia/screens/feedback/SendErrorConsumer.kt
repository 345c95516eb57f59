/*
 * Turns a failed feedback send into a result-only navigation that closes the screen and reports
 * the error.
 */
package me.gardavia.screens.feedback

import android.os.Bundle
import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import timber.log.Timber

internal class SendErrorConsumer<T>(private val presenter: FeedbackViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(error: Throwable) {
        Timber.e(error)
        val extras = Bundle()
        // Uses the throwable's message, or the localized unknown-error string when it has none, so
        // the result always carries some text.
        extras.putString(
            "EXTRA_RESULT_MSG",
            error.message ?: presenter.resourceManager.getString(R.string.error_unknown)
        )
        extras.putBoolean("EXTRA_IS_ERROR", true)
        presenter.dispatch(NavigationCommand(extras = extras, finishCurrent = true, resultOnly = true))
    }
}
