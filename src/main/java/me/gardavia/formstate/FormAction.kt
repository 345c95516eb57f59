/*
 * Sealed set of form actions; each carries a form plus either prefilled tags or a document uid.
 */
package me.gardavia.formstate

import me.gardavia.model.DocumentForm
import me.gardavia.prefill.PrefilledTag

sealed class FormAction {

    class NewFormWithTags(val form: DocumentForm, val prefilledTags: List<PrefilledTag>) : FormAction()

    class UploadTarget(val form: DocumentForm, val documentUid: String) : FormAction()
}
