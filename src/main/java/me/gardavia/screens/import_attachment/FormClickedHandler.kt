package me.gardavia.screens.import_attachment

import me.gardavia.model.Form2

/**
 * Passes a form picked from the search results to openModifyPaper.
 */
internal class FormClickedHandler(private val viewModel: ImportAttachmentViewModel) : (Form2) -> Unit {
    override fun invoke(form: Form2) {
        viewModel.openModifyPaper(form)
    }
}
