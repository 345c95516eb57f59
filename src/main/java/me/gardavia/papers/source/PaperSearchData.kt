/*
 * Pairs a paper's uid with its joined keyword string for search.
 */
package me.gardavia.papers.source

class PaperSearchData(
    val paperUid: String,
    val keywords: String
) {
    companion object
}
