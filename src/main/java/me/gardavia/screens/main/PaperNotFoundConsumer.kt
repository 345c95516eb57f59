/*
 * Sets alertState to the paper-not-found text, resets it to null right away, then logs the error
 * as a warning.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

import me.gardavia.R

internal class PaperNotFoundConsumer(private val viewModel: MainViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.alertState.value = viewModel.resourceManager.getString(R.string.alert_paper_not_found)
        viewModel.alertState.value = null
        timber.log.Timber.w(error)
    }
}
