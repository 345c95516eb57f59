/*
 * The storage contract for widget items, addressed by id, which the presenter reads, replaces,
 * sets and deletes through.
 */
package me.gardavia.widget

interface WidgetModel {
    fun getAll(): List<WidgetPaper>
    fun getByIds(ids: List<String>): List<WidgetPaper>
    fun getById(vararg ids: String): WidgetPaper?
    fun replaceAll(list: List<WidgetPaper>)
    /**
     * The default is false. The presenter passes true wherever it has changed the counters itself.
     */
    fun set(paper: WidgetPaper, preserveCounter: Boolean = false)
    fun clear()
    fun delete(id: String)
    fun isEmpty(): Boolean
}
