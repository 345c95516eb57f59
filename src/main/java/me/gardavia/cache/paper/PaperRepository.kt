package me.gardavia.cache.paper

import me.gardavia.documents.ValidationResult
import me.gardavia.repository.local.db.StorageManager

class PaperRepository(private val dbHolder: StorageManager) {

    /**
     * The DAO is looked up on every call instead of being held.
     */
    private fun paperDao() = dbHolder.database.paperDao

    fun savePaper(result: ValidationResult) {
        paperDao().savePaper(result)
    }

    /**
     * Null when no paper with this id has been saved.
     */
    fun findPaper(id: String): ValidationResult? {
        return paperDao().findPaper(id)
    }
}
