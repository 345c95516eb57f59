/*
 * Contract for turning one paper, or a list of papers, into a PaperSource subtype.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper

interface PaperSourceConverter<T : PaperSource> {
    fun convert(paper: Paper): T

    fun convertAll(papers: List<Paper>): List<T>
}
