/*
 * Resolves a group index to a photo and asks the view model to open that photo.
 */
package me.gardavia.screens.main.tabs.documents.show

internal class DocumentEditHandler(private val activity: ShowDocumentActivity) : (Int) -> Unit {

    fun onItemEdit(groupIndex: Int) {
        val photo = activity.photosViewHolder.getPhoto(groupIndex)
        // A null result, as for a non-photo item, does nothing.
        photo?.let {
            activity.viewModel.openBlob(it)
        }
    }

    override fun invoke(groupIndex: Int) {
        onItemEdit(groupIndex)
    }

}
