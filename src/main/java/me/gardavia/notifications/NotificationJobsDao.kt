/*
 * Room access to the card_notifications table. It inserts jobs in a batch, deletes them by paper
 * uid, by job uid or all at once, and reads them by paper uid or in full.
 */
package me.gardavia.notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import me.gardavia.injection.cache.NotificationJob

@Dao
interface NotificationJobsDao {

    @Insert
    fun insertAll(notifications: List<NotificationJob>): List<Long>

    @Query("DELETE FROM card_notifications WHERE paperUid = :paperUid")
    fun deleteByPaperUid(paperUid: String)

    @Query("DELETE FROM card_notifications")
    fun clear()

    @Query("DELETE FROM card_notifications WHERE uid = :uid")
    fun delete(uid: String)

    @Query("SELECT * FROM card_notifications WHERE paperUid = :paperUid")
    fun getByPaperUid(paperUid: String): List<NotificationJob>

    @Query("SELECT * FROM card_notifications")
    fun getAll(): List<NotificationJob>
}
