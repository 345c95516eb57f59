/*
 * Orders custom service colors by ascending weight; loadColors sorts the parsed palette with it
 * before marking the selection.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import me.gardavia.core.services.CustomServiceColor

internal class ServiceColorOrderComparator : Comparator<CustomServiceColor> {
  override fun compare(o1: CustomServiceColor, o2: CustomServiceColor): Int {
    return compareValues(o1.weight, o2.weight)
  }
}
