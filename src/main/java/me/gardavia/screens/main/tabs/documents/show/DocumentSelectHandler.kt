/*
 * Resolves a group index to a photo and asks the view model to download it; indices with no photo
 * are ignored.
 */
package me.gardavia.screens.main.tabs.documents.show

internal class DocumentSelectHandler(private val activity: ShowDocumentActivity) : (Int) -> Unit {

    fun onItemSelected(groupIndex: Int) {
        val photo = activity.photosViewHolder.getPhoto(groupIndex)
        photo?.let {
            activity.viewModel.downloadBlob(it)
        }
    }

    override fun invoke(groupIndex: Int) {
        onItemSelected(groupIndex)
    }

}
