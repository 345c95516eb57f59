package me.gardavia.screens.import_attachment

import me.gardavia.model.Form2

/**
 * Lets the view model's selection handler be passed wherever a (Form2) -> Unit callback is
 * expected.
 */
internal class DocumentTypeSelectedReference(val receiver: ChooseDocumentViewModel) : (Form2) -> Unit {

    override fun invoke(form: Form2) {
        onDocumentTypeSelected(form)
    }

    fun onDocumentTypeSelected(form: Form2) {
        receiver.onDocumentTypeSelected(form)
    }
}
