/*
 * Declares the Room database's DAO accessors as abstract methods and shares the schema migrations
 * from version 1 up to 5 as ready instances.
 */
package me.gardavia.repository.local.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import me.gardavia.forms.store.FormDao
import me.gardavia.notifications.NotificationJobsDao
import me.gardavia.data.history.SearchHistoryDao
import me.gardavia.cache.widget.WidgetPaperDao
import me.gardavia.repository.local.documents.formcache.FormCacheDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun formDao(): FormDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun notificationJobsDao(): NotificationJobsDao

    abstract fun widgetPaperDao(): WidgetPaperDao

    abstract fun formCacheDao(): FormCacheDao

    companion object {
        /**
         * Each migration gets its start and end version here, and they form an unbroken chain
         * 1→2→3→4→5 with no gap between steps.
         */
        val MIGRATION_1_2: Migration = Migration1To2(1, 2)
        val MIGRATION_2_3: Migration = Migration2To3(2, 3)
        val MIGRATION_3_4: Migration = Migration3To4(3, 4)
        val MIGRATION_4_5: Migration = Migration4To5(4, 5)
    }
}
