package me.gardavia.accounts

/**
 * Sorts Pairs by their Int second value in descending order by swapping the arguments, so (x,5)
 * comes before (y,2).
 */
class PairSecondDescComparator<T> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int =
    compareValues<Int>(
      (o2 as Pair<*, Int>).second as Int,
      (o1 as Pair<*, Int>).second as Int
    )
}
