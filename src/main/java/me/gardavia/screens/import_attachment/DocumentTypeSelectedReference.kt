package me.gardavia.screens.import_attachment

import me.gardavia.domain.config.Form

/**
 * Lets the view model's selection handler be passed wherever a (Form) -> Unit callback is
 * expected.
 */
internal class DocumentTypeSelectedReference(val receiver: ChooseDocumentViewModel) : (Form) -> Unit {

    override fun invoke(form: Form) {
        onDocumentTypeSelected(form)
    }

    fun onDocumentTypeSelected(form: Form) {
        receiver.onDocumentTypeSelected(form)
    }
}
