package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import me.gardavia.whatsnew.WhatsNewState

internal class DeeplinkSuccessConsumer<T>(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<T> {

    override fun accept(t: T?) {
        // without an update go straight on, otherwise publish the state for the dialog
        val event = t as WhatsNewState

        if (event == WhatsNewState.None) {
            viewModel.resolveNavigation(forced)
        } else {
            // Navigation is not resolved here. It waits for a dialog button, which calls
            // checkForUpdates or installUpdate.
            viewModel.updateState.postValue(event)
        }
    }
}
