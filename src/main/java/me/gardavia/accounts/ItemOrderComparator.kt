package me.gardavia.accounts

import me.gardavia.screens.main.accounts.all.AccountGroup

/**
 * Orders account groups by ascending sortOrder. ServiceGroupMapper sorts its groups with it.
 */
class ItemOrderComparator<T : AccountGroup> : Comparator<T> {

  override fun compare(o1: T, o2: T): Int =
    compareValues(o1.sortOrder, o2.sortOrder)
}
