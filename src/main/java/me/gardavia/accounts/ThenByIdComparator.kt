package me.gardavia.accounts

/**
 * When the base comparator ties, compares the papers' timeCreated, putting the smaller value first
 * among equals.
 */
class ThenByIdComparator<T : Account>(private val base: Comparator<T>) :
  Comparator<T> {

  override fun compare(o1: T, o2: T): Int =
    base.compare(o1, o2).takeIf { it != 0 }
      ?: compareValues(o1.paper.timeCreated, o2.paper.timeCreated)
}
