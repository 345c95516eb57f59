package me.gardavia.accounts

/**
 * Breaks ties left by the base comparator by comparing logins in natural string order.
 */
class ThenByLoginComparator<T : Account>(private val base: Comparator<T>) :
  Comparator<T> {

  override fun compare(o1: T, o2: T): Int =
    base.compare(o1, o2).takeIf { it != 0 } ?: compareValues(o1.login, o2.login)
}
