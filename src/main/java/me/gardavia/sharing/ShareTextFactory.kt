/*
 * Builds the text and subject for sharing a paper loaded by id. createShareData looks up the paper
 * and resolves a form name, which is empty for card and profile kinds. It then picks a builder by
 * kind: card types and the Note kind are handled elsewhere, requisites get a fixed resource
 * subject, and every other kind gets its subject from buildPaperTitle. That title first tries the
 * name of a prefilled person tag linked to the paper, then the filled template, then the form
 * title.
 */
package me.gardavia.sharing

import me.gardavia.R
import me.gardavia.bankcard.BankCard
import me.gardavia.model.ConfigFacade
import me.gardavia.formsync.KindIdResolver
import me.gardavia.prefill.TagInteractor
import me.gardavia.injection.download.Note
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.api.storage.model.DocumentTypes
import org.json.JSONException

class ShareTextFactory(
        private val configInteractor: ConfigFacade,
        private val papersModel: PapersRepository,
        private val getGarvaVioUseCase: KindIdResolver,
        private val resourceManager: ResourceManager,
        private val tagsInteractor: TagInteractor) {

    /**
     * Returns "" for an unknown kind; blockingGet waits for the tag lookup on the calling thread.
     */
    private fun buildPaperTitle(paper: Paper): String {
        val form = configInteractor.kindsById[paper.kindId]
        if (form != null) {
            val prefilledTags = tagsInteractor.fetchPrefilledTags(
                    form.autofill ?: emptyList(), form.country)
                    .blockingGet()
            val tagsByType = prefilledTags.groupBy { it.tag.tagType }

            for (tagType in listOf("person")) {
                val tags = tagsByType[tagType] ?: continue
                // The first person tag that has a field whose papersIds contains this paper wins;
                // a tag named X on a form titled Y gives "X Y".
                val currentTag = tags.firstOrNull { it.fields.any { it.papersIds.contains(paper.uid) } }
                var title = currentTag?.tag?.name
                if (title != null) {
                    title += " ${form.title}"
                    return title
                }
            }

            // A blank filled template falls back to the bare form title.
            val filled = paper.fillTemplate(form)
            return if (filled.isNotBlank()) {
                filled
            } else {
                form.title
            }
        } else {
            return ""
        }
    }

    private fun resolveFormName(paper: Paper): String {
        val formName = if (DocumentTypes.cardAndProfileTypes.contains(paper.kindId)) {
            ""
        } else {
            getGarvaVioUseCase.resolveKindName(paper.kindId)
        }
        return formName
    }

    @Throws(JSONException::class)
    private fun buildShareData(paper: Paper, formName: String): PaperShareData {
        val configVersion = configInteractor.configVersion
        return when {
            // Branches are checked in order, so a kind listed in both cardTypes and
            // requisitesTypes is handled as a card.
            DocumentTypes.cardTypes.contains(paper.kindId) -> {
                BankCard.FACTORY.buildShareData(paper, resourceManager)
            }
            paper.kindId == "Note" -> Note.toShareContent(paper, configVersion, resourceManager)
            DocumentTypes.requisitesTypes.contains(paper.kindId) -> {
                PaperShareData(paper,
                        paper.renderWithFooter(formName, configVersion),
                        resourceManager.getString(R.string.share_requisites_title))
            }
            else -> {
                val subject: String = buildPaperTitle(paper)
                PaperShareData(paper, paper.renderWithFooter(formName, configVersion), subject)
            }
        }
    }

    @Throws(JSONException::class)
    fun createShareData(paperId: String): PaperShareData {
        val paper = papersModel.getPaper(paperId)
        val formName = resolveFormName(paper)
        return buildShareData(paper, formName)
    }
}
