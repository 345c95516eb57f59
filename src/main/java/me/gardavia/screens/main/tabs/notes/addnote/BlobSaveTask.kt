package me.gardavia.screens.main.tabs.notes.addnote

import android.net.Uri
import me.gardavia.domain.papers.model.LocalBlob
import java.util.concurrent.Callable

class BlobSaveTask(
        private val viewModel: AddNoteViewModel,
        private val uris: List<String>
) : Callable<List<LocalBlob>> {
    /**
     * Results keep the order of uris; one failing save throws and no list is returned.
     */
    override fun call(): List<LocalBlob> {
        return uris.map { viewModel.blobStore2.saveFromUri(Uri.parse(it), true) }
    }
}
