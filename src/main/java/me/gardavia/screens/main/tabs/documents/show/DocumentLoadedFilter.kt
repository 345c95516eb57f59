/*
 * Lets sync records through only once the view model holds a loaded document state.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Predicate
import me.gardavia.domain.sync.BlobSyncRecord

internal class DocumentLoadedFilter(private val viewModel: ShowDocumentViewModel) : Predicate<BlobSyncRecord> {
    override fun test(t: BlobSyncRecord) = viewModel.documentData.value != null
}
