/*
 * Holds a category's type, display title and a mutable list of papers filled in after
 * construction.
 */
package me.gardavia.papers

import me.gardavia.core.PaperSource

data class PapersCategory(
    val type: Type,
    val title: String,
    var items : List<PaperSource> = listOf()
) {
    enum class Type {DOCS, FINANCES, NOTES, ACCOUNTS }
}
