/*
 * Resolves the license agreement URI through the view model's agreement resolver when subscribed.
 */
package me.gardavia.screens.main.tabs.more.about

import android.net.Uri
import java.util.concurrent.Callable

class AgreementLoadCallable(private val viewModel: AboutViewModel) : Callable<Uri> {
    override fun call(): Uri = viewModel.agreementInteractor.resolveUri()
}
