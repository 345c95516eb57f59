/*
 * Orders service categories by ascending weight, so loadCategories can sort the category list
 * before publishing it.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import me.gardavia.model.ServiceCategory

internal class CategoryOrderComparator : Comparator<ServiceCategory> {
  override fun compare(o1: ServiceCategory, o2: ServiceCategory): Int {
    return compareValues(o1.weight, o2.weight)
  }
}
