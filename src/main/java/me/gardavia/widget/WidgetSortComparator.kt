/*
 * Sorts widget items by computeScore in descending order, casting each argument to WidgetPaper.
 */
package me.gardavia.widget

class WidgetSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as WidgetPaper).computeScore(), (o1 as WidgetPaper).computeScore())
    }
}
