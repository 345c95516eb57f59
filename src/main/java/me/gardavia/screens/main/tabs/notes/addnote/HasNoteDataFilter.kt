/*
 * Rx predicate that lets a sync record through only while the view model's noteData holds a value.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Predicate
import me.gardavia.domain.sync.BlobSyncRecord

internal class HasNoteDataFilter(private val viewModel: AddNoteViewModel) : Predicate<BlobSyncRecord> {
    override fun test(record: BlobSyncRecord): Boolean {
        // The record itself is not inspected; only the view model's state decides.
        return viewModel.noteData.value != null
    }
}
