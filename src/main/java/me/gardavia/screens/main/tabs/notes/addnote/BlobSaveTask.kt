/*
 * Callable that saves each URI string through the view model's blobStore and returns the meta info
 * in input order.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.net.Uri
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import java.util.concurrent.Callable

class BlobSaveTask(
        private val viewModel: AddNoteViewModel,
        private val uris: List<String>
) : Callable<List<BlobMetaInfo>> {
    override fun call(): List<BlobMetaInfo> {
        // The second argument is always true here; an empty uris list gives an empty result.
        return uris.map { viewModel.blobStore.saveFromUri(Uri.parse(it), true) }
    }
}
