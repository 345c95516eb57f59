package me.gardavia.formstate

import me.gardavia.model.Form2
import me.gardavia.prefill.PrefilledTag

/**
 * Sealed, so a when over the actions needs no else branch.
 */
sealed class FormAction {

    class NewFormWithTags(val form: Form2, val prefilledTags: List<PrefilledTag>) : FormAction()

    class UploadTarget(val form: Form2, val documentUid: String) : FormAction()
}
