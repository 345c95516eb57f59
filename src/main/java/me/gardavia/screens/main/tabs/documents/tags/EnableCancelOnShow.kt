/*
 * When invoked, makes the given edit dialog cancelable.
 */
package me.gardavia.screens.main.tabs.documents.tags

class EnableCancelOnShow(private val dialog: EditTagDialogFragment): () -> Unit {

    override fun invoke() {
        dialog.isCancelable = true
    }
}
