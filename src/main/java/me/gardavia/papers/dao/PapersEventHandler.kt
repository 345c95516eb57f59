/*
 * Base for listeners that subscribe to the notifier's event stream as soon as they are constructed
 * and receive each event in onEvent. Any exception from onEvent is logged and swallowed, so one
 * failing event does not end the stream for later ones.
 */
package me.gardavia.papers.dao

import android.annotation.SuppressLint
import org.json.JSONException
import timber.log.Timber

/**
 * Base listener of model events.
 */
abstract class PapersEventHandler {
    private val notifier: PapersModelNotifier

    @Throws(JSONException::class)
    abstract fun onEvent(papersEvent: PapersEvent)

    constructor(notifier: PapersModelNotifier) {
        this.notifier = notifier
        subscribe()
    }

    @SuppressLint("CheckResult")
    private fun subscribe() {
        notifier.observe().subscribe {
            try {
                onEvent(it)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
