/*
 * Opens the edit dialog for the Tag at a position in the edit list, passing the current tag names;
 * non-Tag items are skipped.
 */
package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.prefill.Tag

class EditTagHandler(private val activity: DocumentTagsActivity): (Int) -> Unit {

    override fun invoke(position: Int) {
        with(activity) {
            (editTagsAdapter.getItem(position) as? Tag)?.let { tag ->
                val dialog = EditTagDialogFragment.newEditInstance(tag, tagNames)
                dialog.show(supportFragmentManager, "edit_tag")
            }
        }
    }
}
