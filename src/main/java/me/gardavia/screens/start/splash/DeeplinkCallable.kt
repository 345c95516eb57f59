/*
 * Runs the start-app use case with the deeplink as a string, passing null when uri is null.
 */
package me.gardavia.screens.start.splash

import android.net.Uri
import java.util.concurrent.Callable
import me.gardavia.whatsnew.WhatsNewState

internal class DeeplinkCallable(private val viewModel: SplashViewModel, private val uri: Uri?) :
    Callable<WhatsNewState> {

    override fun call(): WhatsNewState {
        return viewModel.startAppUseCase.start(uri?.toString())
    }
}
