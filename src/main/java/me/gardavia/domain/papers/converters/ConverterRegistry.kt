/*
 * Sends each paper to the converter registered for its tab, so callers get PaperSource results
 * without knowing the concrete type. Four tabs are wired in at construction, and an unknown tab
 * raises an IllegalStateException.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper

class ConverterRegistry(
    documentConverter: DocumentConverter,
    bankCardConverter: BankCardConverter,
    noteConverter: NoteConverter,
    accountConverter: AccountConverter
) {
    private val converters = mutableMapOf<String, PaperSourceConverter<out PaperSource>>()

    init {
        register("documents", documentConverter)
        register("finance", bankCardConverter)
        register("notes", noteConverter)
        register("profiles", accountConverter)
    }

    /**
     * Registering a tab that is already present replaces the earlier converter.
     */
    private fun register(tab: String, converter: PaperSourceConverter<*>) {
        converters[tab] = converter
    }

    fun convert(paper: Paper): PaperSource {
        val paperConverter = converters[paper.tab]
            ?: error("Converter for tab [${paper.tab}] not found!")
        return paperConverter.convert(paper)
    }

    /**
     * A whole batch uses one lookup and the converter's convertAll; the papers' own tab fields are
     * not checked against the given tab.
     */
    fun convertTabPapers(tab: String, papers: List<Paper>): List<PaperSource> {
        val converter = converters[tab] ?: error("Converter for tab [$tab] not found!")
        return converter.convertAll(papers)
    }

}
