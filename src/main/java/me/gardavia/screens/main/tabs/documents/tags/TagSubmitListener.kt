/*
 * Checks the trimmed tag name typed into the owner dialog against the owner's existing tag names.
 * It either saves the name or puts an error on the field.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import me.gardavia.R
import me.gardavia.helpers.arguments

internal class TagSubmitListener(private val owner: EditTagDialogFragment, private val checkExisting: Boolean) :
    (View) -> Unit {
    override fun invoke(dialog: View) = submit(dialog)

    /**
     * Submits the entered tag name, or shows an error and disables [view] when the name is already taken.
     */
    fun submit(view: View) {
        val tagNameEditText = owner.requireView().findViewById<TextInputEditText>(R.id.tagNameEditText)
        val tagName: String = tagNameEditText.text.toString().trim()
        // With checkExisting, the starting name passes even if it is listed, so an edit that keeps
        // its name still saves. Without it, any listed name is rejected. For example, with start
        // "Work", typing " Work " trims to "Work" and saves.
        if (if (checkExisting) {
                (tagName != owner.startTagName && owner.existTagsName.contains(tagName))
            } else {
                owner.existTagsName.contains(tagName)
            }
        ) {
            owner.requireView().findViewById<TextInputEditText>(R.id.tagNameEditText).error =
                owner.getString(R.string.tags_already_exist)
            view.isEnabled = false
        } else {
            owner.saveTag(tagName, owner.arguments().getString("tag_id"))
        }
    }
}
