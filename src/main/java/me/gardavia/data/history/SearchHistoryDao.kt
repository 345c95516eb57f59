/*
 * Declares storage for search queries: insert one, stream the whole list, or clear all.
 */
package me.gardavia.data.history

import io.reactivex.Flowable
import me.gardavia.papers.SearchQuery

interface SearchHistoryDao {

    fun insert(query: SearchQuery): Long

    fun getQueries(): Flowable<List<SearchQuery>>

    fun clear()
}
