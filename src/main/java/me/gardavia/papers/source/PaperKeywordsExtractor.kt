/*
 * Turns a paper into one keyword string for search. The registry first converts the paper into its
 * concrete source. The runtime type of that source then picks one of four typed extractors, each
 * returning space-joined, lowercased terms.
 */
package me.gardavia.papers.source

import me.gardavia.accounts.Account
import me.gardavia.bankcard.BankCard
import me.gardavia.documents.Document
import me.gardavia.injection.download.Note
import me.gardavia.papers.source.impl.AccountKeywordsExtractor
import me.gardavia.papers.source.impl.BankCardKeywordsExtractor
import me.gardavia.papers.source.impl.DocumentKeywordsExtractor
import me.gardavia.papers.source.impl.NoteKeywordsExtractor
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.ConverterRegistry
import org.json.JSONException

class PaperKeywordsExtractor(
    private val papersFactory: ConverterRegistry,
    private val documentKeywordsExtractor: DocumentKeywordsExtractor,
    private val bankCardKeywordsExtractor: BankCardKeywordsExtractor,
    private val noteKeywordsExtractor: NoteKeywordsExtractor,
    private val accountKeywordsExtractor: AccountKeywordsExtractor
) {

    @Throws(JSONException::class)
    fun extract(paper: Paper): String {
        // Only Document, BankCard, Note and Account are handled; any other converted type throws
        // IllegalStateException naming its class. A JSONException from this method passes through
        // to the caller.
        return when (val source = papersFactory.convert(paper)) {
            is Document -> documentKeywordsExtractor.extract(source)
            is BankCard -> bankCardKeywordsExtractor.extract(source)
            is Note -> noteKeywordsExtractor.extract(source)
            is Account -> accountKeywordsExtractor.extract(source)
            else -> error("Extractor for entity [${source.javaClass}] not found!")
        }
    }
}
