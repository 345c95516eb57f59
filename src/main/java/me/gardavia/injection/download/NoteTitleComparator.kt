/*
 * Orders notes by title in natural string order, with null titles sorting first.
 */
package me.gardavia.injection.download

class NoteTitleComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as Note).title, (second as Note).title)
    }
}
