/*
 * Error handler for the edit dialog: hides its progress view and shows the failure message on the
 * tag-name field. It requires the dialog's view to exist.
 */
package me.gardavia.screens.main.tabs.documents.tags

import com.google.android.material.textfield.TextInputLayout
import me.gardavia.ResourceIds

class ShowTagNameError(private val dialog: EditTagDialogFragment): (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        dialog.hideProgressView()
        val tagNameTextInput = dialog.view!!.findViewById<TextInputLayout>(ResourceIds.tagNameTextInput)
        tagNameTextInput.error = throwable.message
    }
}
