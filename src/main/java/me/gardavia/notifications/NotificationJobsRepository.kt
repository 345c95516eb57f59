/*
 * Thin wrapper over the notification jobs DAO that forwards each call unchanged. The DAO is
 * fetched from AppDatabase on first use.
 */
package me.gardavia.notifications

import me.gardavia.injection.cache.NotificationJob
import me.gardavia.repository.local.db.AppDatabase

class NotificationJobsRepository(
    private val appDatabase: AppDatabase
) {

    /**
     * Lazy, so constructing the repository does not touch AppDatabase until a method runs.
     */
    private val dao by lazy { appDatabase.notificationJobsDao() }

    fun getAll(): List<NotificationJob> {
        return dao.getAll()
    }

    fun getByPaperUid(paperUid: String): List<NotificationJob> {
        return dao.getByPaperUid(paperUid)
    }

    fun saveAll(notifications: List<NotificationJob>) {
        // The row ids returned by the insert are dropped.
        dao.insertAll(notifications)
    }

    fun deleteForPaper(paperUid: String) {
        dao.deleteByPaperUid(paperUid)
    }

    fun deleteByUid(uid: String) {
        dao.delete(uid)
    }

    fun clearAll() {
        dao.clear()
    }

}
