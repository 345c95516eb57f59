package me.gardavia.accounts

/**
 * Orders accounts by ascending service weight. Accounts with no service count as weight 1_000, so
 * they follow any service weighted lower.
 */
class ServicePriorityComparator<T : Account> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int =
    compareValues(
      o1.service?.weight ?: 1_000,
      o2.service?.weight ?: 1_000
    )
}
