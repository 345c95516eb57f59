/*
 * Turns a resolved agreement URI into a navigation command that views it as application/pdf.
 * AboutActivity's canHandleIntent may refuse that command.
 */
package me.gardavia.screens.main.tabs.more.about

import android.net.Uri
import io.reactivex.functions.Consumer
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.helpers.IntentFactory

class PdfUriConsumer(private val viewModel: AboutViewModel) : Consumer<Uri> {
    override fun accept(pdfUri: Uri) {
        viewModel.dispatch(NavigationCommand(intent = IntentFactory.createViewIntent(pdfUri, "application/pdf")))
    }
}
