package me.gardavia.screens.import_attachment

import me.gardavia.model.DocumentForm

/**
 * Passes a form picked from the search results to openModifyPaper.
 */
internal class FormClickedHandler(private val viewModel: ImportAttachmentViewModel) : (DocumentForm) -> Unit {
    override fun invoke(form: DocumentForm) {
        viewModel.openModifyPaper(form)
    }
}
