/*
 * Room DAO for WidgetPaper rows in w_paper. Both insertIfAbsent and insertMissing first try an
 * insert that ignores conflicts and, when it is skipped, fall back to replacing the whole row or,
 * in insertIfAbsent's partial mode, updating a fixed set of columns; the remaining members read,
 * count and delete rows.
 */
package me.gardavia.cache.widget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import me.gardavia.widget.WidgetPaper

@Dao
abstract class WidgetPaperDao {

    @Transaction
    open fun insertIfAbsent(widgetPaper: WidgetPaper, fullInsert: Boolean) {
        val result = insertPaperId(widgetPaper)
        // Any rowId other than -1 means a new row was written, so no fallback is needed.
        if (result != -1L) {
            return
        }

        // True replaces the stored row entirely through REPLACE; false updates only the columns
        // insertRow lists, so any other stored columns survive.
        if (fullInsert) {
            insertPaper(widgetPaper)
        } else {
            insertRow(
                widgetPaper.id, widgetPaper.timestampCreated, widgetPaper.title, widgetPaper.subTitle,
                widgetPaper.imageUrl, widgetPaper.startColor, widgetPaper.endColor, widgetPaper.info,
                widgetPaper.paymentSystem, widgetPaper.paperId
            )
        }
    }

    /**
     * Returns the new rowId, or -1 when a row with a conflicting key already exists and the insert
     * is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPaperId(widgetPaper: WidgetPaper): Long

    @Insert(
        onConflict = OnConflictStrategy.REPLACE, entity = WidgetPaper::class
    )
    abstract fun insertPaper(widgetPaper: WidgetPaper)

    /**
     * Updates only these columns of the existing row; the other columns keep their stored
     * values.
     */
    @Query(
        """
        UPDATE w_paper SET timestamp_created = :timestampCreated, title = :title,
         sub_title = :subTitle, image_url = :imageUrl, start_color = :startColor,
         end_color = :endColor, info = :info, payment_system = :paymentSystem,
         paper_id = :paperId
        WHERE id = :id
         """
    )
    abstract fun insertRow(
        id: String,
        timestampCreated: Long,
        title: String?,
        subTitle: String?,
        imageUrl: String?,
        startColor: Int?,
        endColor: Int?,
        info: String?,
        paymentSystem: String?,
        paperId: String?
    )

    @Transaction
    open fun insertMissing(widgetPapers: List<WidgetPaper>) {
        // Clears the given ids first so each ignore-insert normally succeeds; if the list repeats
        // an id, the later item conflicts and replaces the earlier one, so the last wins.
        deleteByIds(*widgetPapers.map { it.id }.toTypedArray())

        widgetPapers.forEach { item ->
            val result = insertPaperId(item)
            if (result == -1L) {
                insertPaper(item)
            }
        }
    }

    @Query(
        """DELETE FROM w_paper WHERE id IN(:ids)
       """
    )
    abstract fun deleteByIds(vararg ids: String)

    @Query("DELETE FROM w_paper WHERE id = :id")
    abstract fun deleteById(id: String)

    @Query("DELETE FROM w_paper")
    abstract fun deleteAll()

    @Query("SELECT * FROM w_paper")
    abstract fun getAllPapers(): List<WidgetPaper>

    @Query("SELECT count(1) FROM w_paper")
    abstract fun count(): Int

    @Query("SELECT * FROM w_paper WHERE id = :id")
    abstract fun findById(id: String): WidgetPaper?

    @Query("SELECT * FROM w_paper WHERE id IN(:ids)")
    abstract fun findByIds(ids: List<String>): List<WidgetPaper>
}
