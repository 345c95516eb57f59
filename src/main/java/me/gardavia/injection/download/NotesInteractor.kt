/*
 * Reads and saves notes stored as papers in the notes tab, and changes their state, keeping their
 * blobs in step. Saving first works out which blobs the edit dropped and revives a paper marked
 * deleted when the note has content. It then removes the dropped blobs and writes the paper. Sync
 * starts only when the caller asks for it.
 */
package me.gardavia.injection.download

import io.reactivex.Flowable
import io.reactivex.Single
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.domain.sync.SyncOrchestrator

class NotesInteractor(
        private val papersModel: PapersRepository,
        private val blobsModel: PaperBlobsModel,
        private val synchronizer: SyncOrchestrator,
        internal val blobDownloader: BlobDownloader
) {

    fun getNotes(): Flowable<List<Note>> {
        return papersModel.observeAllInTab("notes", false)
                .map(NotesSortingMapper(this))
    }

    fun getAllNotes(): Flowable<List<Note>> {
        return papersModel.observeAllInTab("notes", true).map(NotesMapper)
    }

    fun saveNote(noteToEdit: Note, shouldSync: Boolean) {
        // Blobs still on the stored paper but absent, by uid, from the edited note's list are the
        // ones the edit removed.
        val toDelete = noteToEdit.paper
                .blobs
                .filter { blob ->
                    noteToEdit.blobs.none { updated -> updated.uid == blob.uid }
                }
        val deletedBlobUids = toDelete.map { blob -> blob.uid }

        // A paper marked deleted whose note has content is removed along with its blobs. It is
        // then replaced by a copy with isDeleted false and no delete timestamp that keeps the old
        // blob list.
        val note = if (noteToEdit.paper.isDeleted && !noteToEdit.isEmpty()) {
            papersModel.deletePaper(noteToEdit.paper)
            blobsModel.removeBlobsForPaper(noteToEdit.uid)
            noteToEdit.copy(paper = noteToEdit.paper.copy(isDeleted = false, deleteTimestamp = null).apply {
                blobs = noteToEdit.paper.blobs
            })
        } else {
            noteToEdit
        }.apply {
            deleteBlobs(deletedBlobUids)
        }

        papersModel.savePaper(note.toPaper())
        if (shouldSync) {
            synchronizer.startSync()
        }
    }

    fun getNote(uid: String): Single<Note> {
        return papersModel.getPaperSingle(uid)
                .map(PaperToNoteMapper(this))
    }

    /**
     * A note with content goes to the trash (markSynced), an empty one is deleted (markDeleted).
     */
    fun updateNoteState(note: Note, shouldSync: Boolean = true) {
        if (!note.isEmpty()) {
            papersModel.markSynced(note.paper)
        } else {
            papersModel.markDeleted(note.paper)
        }
        if (shouldSync) {
            synchronizer.startSync()
        }
    }

    fun deleteBlobs(blobIds: List<String>) {
        // An empty list makes no downloader calls but still reaches removeBlobIds.
        blobIds.forEach {
            blobDownloader.removeBlob(it)
        }
        blobsModel.removeBlobIds(blobIds)
    }

    // Most recently updated notes first
    internal fun sortNotes(notes: List<Note>): List<Note> {
        val byUpdateTime = compareBy(nullsFirst(naturalOrder<Long>())) { note: Note -> note.paper.serverTimestamp }
        // The arguments are swapped, so larger timestamps come first and null ones last: 5, null,
        // 9 becomes 9, 5, null.
        return notes.sortedWith(Comparator { first, second -> byUpdateTime.compare(second, first) })
    }
}
