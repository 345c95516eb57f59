/*
 * Forwards keyword clears, per-paper deletes and inserts to the keywords DAO, fetched again from
 * the storage manager's database on every call.
 */
package me.gardavia.data.keyword

import me.gardavia.papers.source.PaperSearchData
import me.gardavia.repository.local.db.StorageManager

class PaperKeywordsStore(private val dbHolder: StorageManager) {
    private fun getDao(): PaperKeywordsDao {
        return dbHolder.database.paperKeywordsDao()
    }

    fun clearAll() {
        getDao().deleteAllKeywords()
    }

    fun deleteForPaper(paperId: String) {
        getDao().delete(paperId)
    }

    fun insertKeywords(paperKeywords: PaperSearchData) {
        // The Long returned by the DAO insert is dropped.
        getDao().insertKeywords(paperKeywords)
    }
}
