/*
 * Forwards a tapped note row to importPaperEntity, the same call that documents use.
 */
package me.gardavia.screens.import_attachment

import me.gardavia.core.PaperSource

internal class PaperSelectedHandler(private val viewModel: ImportAttachmentViewModel) : (PaperSource) -> Unit {
    override fun invoke(paper: PaperSource) {
        viewModel.importPaperEntity(paper)
    }
}
