package me.gardavia.screens.import_attachment

import me.gardavia.domain.config.Form

/**
 * Passes a form picked from the search results to onFormClicked.
 */
internal class FormClickedHandler(private val viewModel: ChooseDocumentViewModel) : (Form) -> Unit {
    override fun invoke(form: Form) {
        viewModel.onFormClicked(form)
    }
}
