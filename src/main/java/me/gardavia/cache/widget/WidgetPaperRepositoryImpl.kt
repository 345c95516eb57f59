/*
 * Implements WidgetModel by passing each call straight to the widget paper DAO of the AppDatabase.
 */
package me.gardavia.cache.widget

import me.gardavia.repository.local.db.AppDatabase
import me.gardavia.widget.WidgetModel
import me.gardavia.widget.WidgetPaper

class WidgetPaperRepositoryImpl(private val appDatabase: AppDatabase) : WidgetModel {

    override fun set(widgetPaper: WidgetPaper, fullInsert: Boolean) {
        appDatabase.widgetPaperDao().insertIfAbsent(widgetPaper, fullInsert)
    }

    /**
     * Checks ids in the given order and returns the first stored paper; null when none exists or
     * no ids are passed.
     */
    override fun getById(vararg ids: String): WidgetPaper? {
        for (id in ids) {
            val paper = appDatabase.widgetPaperDao().findById(id)
            if (paper != null) {
                return paper
            }
        }
        return null
    }

    override fun getByIds(ids: List<String>): List<WidgetPaper> {
        return appDatabase.widgetPaperDao().findByIds(ids)
    }

    /**
     * Rewrites only the rows for the given papers; stored papers whose ids are absent from the
     * list are left in place.
     */
    override fun replaceAll(papers: List<WidgetPaper>) {
        appDatabase.widgetPaperDao().insertMissing(papers)
    }

    override fun getAll(): List<WidgetPaper> {
        return appDatabase.widgetPaperDao().getAllPapers()
    }

    override fun clear() {
        appDatabase.widgetPaperDao().deleteAll()
    }

    override fun delete(id: String) {
        appDatabase.widgetPaperDao().deleteById(id)
    }

    override fun isEmpty(): Boolean = appDatabase.widgetPaperDao().count() == 0
}
