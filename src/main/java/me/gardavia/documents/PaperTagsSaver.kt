package me.gardavia.documents

import me.gardavia.formcache.FormCacheData
import me.gardavia.prefill.Tag
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.tags.TagRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.repository.local.documents.formcache.FormCacheRepository

class PaperTagsSaver(
        private val papersModel: PapersRepository,
        private val tagsModel: TagRepository,
        private val formCacheModel: FormCacheRepository
) {

    fun saveTags(paper: Paper, tags: List<Tag>, fullTags: Boolean = false) {
        val kindId = paper.kindId
        papersModel.savePaper(paper)
        // The saved paper's draft is dropped from the form cache: the cache is keyed by the kind and
        // the hash of every tag, custom and category tags included, before filtering.
        formCacheModel.deleteScans(kindId, FormCacheData.hashTags(tags))

        val visibleTags = if (fullTags) tags else tags.filterNot(Tag.customCheck)
        // Custom tags are dropped unless fullTags is set; category tags are always excluded.
        storeTags(paper, visibleTags.filter { it.tagType != "category" })
    }

    private fun storeTags(paper: Paper, tags: List<Tag>) {
        if (tags.isNotEmpty()) {
            tagsModel.addMissingTags(tags)
        }

        // Runs even for an empty list, clearing the paper's tags.
        tagsModel.replacePaperTags(paper.uid, tags)
    }
}
