/*
 * Declares storage operations for paper keyword records: insert returning a Long, per-paper
 * observation as a stream, and deletes.
 */
package me.gardavia.data.keyword

import io.reactivex.Flowable
import me.gardavia.papers.source.PaperSearchData

interface PaperKeywordsDao {
    fun insertKeywords(paperKeywords: PaperSearchData): Long

    fun observeKeywords(paperId: String): Flowable<List<PaperSearchData>>

    fun deleteAllKeywords()

    fun delete(paperId: String)
}
