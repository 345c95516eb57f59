/*
 * Passes search-history reads and writes to the DAO, which is taken from the database on first
 * use.
 */
package me.gardavia.data.history

import io.reactivex.Flowable
import me.gardavia.papers.SearchQuery
import me.gardavia.repository.local.db.AppDatabase

class SearchHistoryRepository(private val appDatabase: AppDatabase) {

    private val dao: SearchHistoryDao by lazy { appDatabase.searchHistoryDao() }

    fun observeQueries(): Flowable<List<SearchQuery>> {
        // Skips any emitted list that equals the previous one, so observers see only real changes.
        return dao.getQueries().distinctUntilChanged()
    }

    fun addQuery(query: SearchQuery) {
        dao.insert(query)
    }

    fun clearQueries() {
        dao.clear()
    }
}
