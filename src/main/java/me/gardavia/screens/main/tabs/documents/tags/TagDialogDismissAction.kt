/*
 * Calls the owner's onTagSaved callback with the tag when it is set, then dismisses the owner
 * dialog.
 */
package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.prefill.Tag

internal class TagDialogDismissAction(private val owner: EditTagDialogFragment, private val tag: Tag) :
    () -> Unit {
    override fun invoke() {
        owner.onTagSaved?.let { it(tag) }
        owner.dismiss()
    }
}
