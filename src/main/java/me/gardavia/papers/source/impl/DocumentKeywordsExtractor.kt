/*
 * Builds a document's keywords from four groups, in order: the values of smart fields parsed with
 * the resolved kind name, the kind's categories, the values of old fields for the kind, and the
 * tag names. Each group is joined alone, and the outer join drops groups that came out empty.
 */
package me.gardavia.papers.source.impl

import me.gardavia.documents.Document
import me.gardavia.formsync.KindIdResolver
import me.gardavia.model.ConfigFacade
import me.gardavia.di2.OldDataCache
import org.json.JSONException

class DocumentKeywordsExtractor(
    private val oldDataRepository: OldDataCache,
    private val getGarvaVioUseCase: KindIdResolver,
    private val configInteractor: ConfigFacade
) : BaseKeywordsExtractor<Document>() {

    @Throws(JSONException::class)
    fun extract(entity: Document): String {
        return listOf(
            entity.paper.parseSmartFields(getGarvaVioUseCase.resolveKindName(entity.paper.kindId))
                .toList()
                .notBlankJoinTo(DocumentTitleSelector),
            configInteractor.getKindCategories(entity.paper.kindId).notBlankJoinTo(),
            entity.paper.extractProperties(oldDataRepository.getOldFields(entity.paper.kindId))
                .notBlankJoinTo(FormValueSelector),
            entity.tags.notBlankJoinTo(EntryValueSelector)
        ).notBlankJoinTo()
    }
}
