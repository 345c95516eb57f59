/*
 * On a failed tag lookup, sets the not-found text on alertState and then sets null, so the message
 * is not kept as the current value.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer
import me.gardavia.R

internal class TagNotFoundConsumer(mainViewModel: MainViewModel) : Consumer<Throwable> {

    private val viewModel: MainViewModel = mainViewModel

    override fun accept(th: Throwable) {
        viewModel.alertState.setValue(viewModel.resourceManager.getString(R.string.alert_tag_not_found))
        viewModel.alertState.setValue(null)
    }
}
