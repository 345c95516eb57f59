package me.gardavia.screens.main.tabs.documents.tags

import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import me.gardavia.prefill.Tag

class DeleteTagHandler(internal val activity: DocumentTagsActivity): (Int) -> Unit {

    /**
     * Deletion needs confirmation: the dialog names the tag, and only its positive button calls
     * deleteTag. Non-Tag items are ignored.
     */
    override fun invoke(position: Int) {
        with(activity) {
            (editTagsAdapter.getItem(position) as? Tag)?.let { tag ->
                AlertDialog.Builder(this)
                        .setTitle(R.string.tags_edit_delete_title)
                        .setMessage(getString(R.string.tags_edit_hint, tag.label))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.remove, DeleteConfirmListener(tag, this@DeleteTagHandler))
                        .show()
            }
        }
    }

}
