/*
 * Maps a sync record to the note blob with the same uid, after copying the record's status into
 * that blob's syncState. With no match it returns Unit. It needs noteData to hold a value, which
 * is the condition HasNoteDataFilter tests.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Function
import me.gardavia.domain.sync.BlobSyncRecord

internal class UpdatePaperMapper(private val viewModel: AddNoteViewModel) : Function<BlobSyncRecord, Any> {

    override fun apply(t: BlobSyncRecord): Any {
        return viewModel.noteData.value!!.blobs.find {
            it.uid == t.blobId
        }?.also { it.syncState = t.status } ?: Unit
    }
}
