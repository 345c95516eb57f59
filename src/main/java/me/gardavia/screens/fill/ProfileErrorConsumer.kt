package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ProfileErrorConsumer(private val viewModel: FillViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // The error goes to Timber.e first, then to handleError.
        Timber.e(error)
        viewModel.handleError(error)
    }
}
