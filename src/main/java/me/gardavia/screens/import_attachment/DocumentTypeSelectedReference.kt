package me.gardavia.screens.import_attachment

import me.gardavia.model.DocumentForm

/**
 * Lets the view model's selection handler be passed wherever a (DocumentForm) -> Unit callback is
 * expected.
 */
internal class DocumentTypeSelectedReference(val receiver: ChooseDocumentViewModel) : (DocumentForm) -> Unit {

    override fun invoke(form: DocumentForm) {
        onDocumentTypeSelected(form)
    }

    fun onDocumentTypeSelected(form: DocumentForm) {
        receiver.onDocumentTypeSelected(form)
    }
}
