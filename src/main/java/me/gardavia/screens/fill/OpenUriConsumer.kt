package me.gardavia.screens.fill

import android.net.Uri
import io.reactivex.functions.Consumer
import me.gardavia.core.PaperSource

class OpenUriConsumer(
    private val viewModel: FillViewModel,
    private val documents: List<PaperSource>
) : Consumer<Uri> {

    /**
     * Receives the URI built by FillDocsCallable and dispatches it through the view model as a
     * deep-link intent.
     */
    override fun accept(data: Uri) {
        viewModel.dispatch(viewModel.intentFactory.deepLinkIntent(data))
    }
}
