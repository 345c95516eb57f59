package me.gardavia.accounts

/**
 * Orders accounts by the first comparator and, only when it reports a tie, compares their papers'
 * tab values with the second.
 */
class ChainedComparator<T: Account>(private val first: Comparator<T>, private val second: Comparator<String?>) : Comparator<T> {

  override fun compare(o1: T, o2: T): Int = first.compare(o1, o2)
    .takeIf { it != 0 } ?: second.compare(o1.paper.tab, o2.paper.tab)
}
