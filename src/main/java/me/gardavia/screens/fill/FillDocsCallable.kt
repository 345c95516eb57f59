/*
 * Wraps the view model's provider call so that the URI for a profile and its chosen documents is
 * built only when Single.fromCallable subscribes.
 */
package me.gardavia.screens.fill

import android.net.Uri
import me.gardavia.core.PaperSource
import me.gardavia.domain.provider.DocumentsResult
import java.util.concurrent.Callable

class FillDocsCallable(
    private val profile: DocumentsResult,
    private val viewModel: FillViewModel,
    private val documents: List<PaperSource>
) : Callable<Uri> {

    override fun call(): Uri {
        return viewModel.provideDocsInteractor.buildProvidingUri(profile, documents)
    }
}
