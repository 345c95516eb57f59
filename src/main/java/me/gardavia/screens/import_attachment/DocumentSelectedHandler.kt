/*
 * Forwards a tapped document row, unchanged, to importPaperEntity.
 */
package me.gardavia.screens.import_attachment

import me.gardavia.core.PaperSource

internal class DocumentSelectedHandler(private val viewModel: ImportAttachmentViewModel) : (PaperSource) -> Unit {
    override fun invoke(paper: PaperSource) {
        viewModel.importPaperEntity(paper)
    }
}
