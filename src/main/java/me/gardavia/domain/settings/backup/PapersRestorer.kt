/*
 * Saves each restored paper locally and links its imported tags, then fires the progress callback
 * once after the whole list.
 */
package me.gardavia.domain.settings.backup

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.legacy.load.ImportedPaper

/**
 * Restores all papers together with their tags
 */
internal class PapersRestorer(
        private val backupSync: BackupManager,
        private val onDone: ProgressCallback
) : Function<List<Pair<Paper, ImportedPaper>>, Unit> {

    override fun apply(it: List<Pair<Paper, ImportedPaper>>) = restorePapers(it)

    fun restorePapers(it: List<Pair<Paper, ImportedPaper>>) {
        it.forEach { (paper, item) ->
            backupSync.syncDataInteractor.saveLocalPaper(paper)
            item.tags.forEach { tag ->
                var tag = tag
                // The lookup is by name with type "user", so a tag that already exists is reused
                // and linked instead of being added twice.
                val existingTag = backupSync.tagsModel.findTagsByNameAndType(tag.name, "user").firstOrNull()
                if (existingTag == null) {
                    backupSync.tagsModel.addTagIfMissing(tag)
                } else {
                    tag = existingTag
                }
                backupSync.tagsModel.addPaperTags(paper.uid, listOf(tag))
            }
        }

        onDone()
    }
}
