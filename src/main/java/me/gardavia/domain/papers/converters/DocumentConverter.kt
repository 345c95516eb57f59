/*
 * Builds Document objects from papers. Each one combines the paper's form and form group from
 * config, its tags and category tags, blob sync state, brand colour and logo, and expiry. convert
 * fetches one paper's tags and config entries directly, while convertAll indexes kinds, groups and
 * tags once for the whole list. Both call buildDocument, which derives labels from the form
 * template and prefers brand values over form and group defaults.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.R
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.model.DocumentFormGroup
import me.gardavia.documents.Document
import me.gardavia.prefill.PrefillCategories
import me.gardavia.prefill.Tag
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.tags.TagRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.managers.imageloader.EncryptedImageUris

class DocumentConverter(
    private val configInteractor: ConfigFacade,
    private val tagModel: TagRepository,
    private val getCategoryTagsUseCase: PrefillCategories,
    private val blobDownloader: BlobDownloader,
    private val resourceManager: ResourceManager,
    private val extractExpireDate: ExtractExpireDateUseCase,
    private val brandsModel: PaperRepository
) : PaperSourceConverter<Document> {

    /**
     * Gives null when there are no blobs; otherwise the file_plural quantity string, with the
     * count used as both quantity and format argument.
     */
    private fun filesCountText(paper: Paper): String? {
        return paper.blobs.size
            .takeUnless { it == 0 }
            ?.let { count ->
                resourceManager.getQuantityString(R.plurals.file_plural, count, count)
            }
    }

    private fun firstImagePath(paper: Paper): String? {
        val blob = paper.blobs.firstOrNull()
        // Only a completed first blob gives a URI; if the first blob is pending, the result is
        // null even when later blobs are done.
        if (blob != null && blob.isCompleted) {
            return EncryptedImageUris.buildUri(blob).toString()
        }
        return null
    }

    private fun brandLinks(paper: Paper): Pair<String?, String?> {
        var brandColor: String? = null
        var brandIcon: String? = null

        // Only requisites kinds are checked for a brand; other kinds return two nulls without
        // querying the repository.
        if (!DocumentTypes.requisitesTypes.contains(paper.kindId)) {
            return brandColor to brandIcon
        }

        val brands = brandsModel.getPaperByUid(paper.uid).blockingGet()
        val brandsWithDesign = brands?.brandWithDesign
        brandsWithDesign?.brand?.let {
            // A missing '#' is added, so "FF0000" becomes "#FF0000".
            brandColor = it.baseColor?.let { if (it.firstOrNull() == '#') it else "#$it" }
            val logoFile = it.currentLogoFile
            // a brand with the "undefined" uid has no logo of its own
            if (logoFile != null && it.uid != "undefined") {
                brandIcon = configInteractor.getLogoUri(logoFile)
            }
        }

        return brandColor to brandIcon

    }

    private fun resolveLabels(paper: Paper, form: DocumentForm): Pair<String, String?> {
        val filesCountText = filesCountText(paper)
        val sequence = paper.fillTemplate(form)
        var imagePath: String? = null
        var body: String = sequence
        // The file count and first image replace the body only when the template fills to an empty
        // string and the paper has files.
        if (sequence.isEmpty() && filesCountText != null) {
            body = filesCountText
            imagePath = firstImagePath(paper)
        }
        return body to imagePath
    }

    private fun buildDocument(paper: Paper, form: DocumentForm, group: DocumentFormGroup, tags: List<Tag>): Document {
        val tagsFromProps = getCategoryTagsUseCase.loadCategories(form.categoryLabels)

        // This writes the downloader's current state onto the given paper's blob objects in place.
        paper.blobs.forEach {
            it.syncState = blobDownloader.stateOf(it)
        }

        val labels = resolveLabels(paper, form)

        val colorsAndIcon = brandLinks(paper)

        // A brand colour, when present, fills both the base and gradient slots with the same
        // value; isUniqueIcon is true only when a brand logo URI was resolved.
        return Document(
            labels.first,
            paper,
            form,
            colorsAndIcon.first ?: form.baseColor ?: group.baseColor,
            colorsAndIcon.first ?: form.gradientColor ?: group.gradientColor,
            tagsFromProps + tags,
            labels.second,
            iconUrl = colorsAndIcon.second ?: form.iconUrl,
            isUniqueIcon = colorsAndIcon.second != null,
            isExpired = extractExpireDate.isPaperExpiring(paper)
        )
    }

    override fun convert(paper: Paper): Document {
        // Blocks until the tag stream emits its first value.
        val tags = tagModel.observeTagsForPaper(paper.uid).blockingFirst()
        // first throws when no kind or form group matches the paper.
        val form = configInteractor.smartKinds.first { it.kindId == paper.kindId }
        val group = configInteractor.formGroups.first { it.name == form.group }
        return buildDocument(paper, form, group, tags)
    }

    override fun convertAll(papers: List<Paper>): List<Document> {
        val kindsById = configInteractor.kindsById
        val groupsByName = configInteractor.formGroups.associateBy { it.name }
        // One batched tag lookup keyed by paper uid; papers with no entry get an empty list.
        val tagsByPaper = tagModel.observePaperTagsByPaperUids(papers.map { it.uid }).blockingGet()
        // Here a missing kind or group throws NullPointerException through !!, where convert
        // throws NoSuchElementException instead.
        return papers.map { paper ->
            val form = kindsById[paper.kindId]!!
            val group = groupsByName[form.group]!!
            val tags = tagsByPaper[paper.uid].orEmpty()
            buildDocument(paper, form, group, tags)
        }
    }
}
