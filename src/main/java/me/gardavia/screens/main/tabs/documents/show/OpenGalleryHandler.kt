/*
 * Callback that ignores its integer argument and asks the view model to open the gallery.
 */
package me.gardavia.screens.main.tabs.documents.show

internal class OpenGalleryHandler(private val activity: ShowDocumentActivity) : (Int) -> Unit {

    fun onPrimaryAction(id: Int){
        activity.viewModel.openGallery()
    }

    override fun invoke(id: Int) {
        onPrimaryAction(id)
    }

}
