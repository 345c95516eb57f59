/*
 * Wraps a MainActivity as a (MenuItem) -> Boolean function. Each call hands the item to
 * onNavItemSelected and returns what it returns.
 */
package me.gardavia.screens.main

import android.view.MenuItem

internal class BottomBarItemSelectedAdapter(activity: MainActivity) : (MenuItem) -> Boolean {

  private val activity: MainActivity = activity

  fun onItemSelected(i: MenuItem): Boolean {
    return activity.onNavItemSelected(i)
  }

  override fun invoke(menuItem: MenuItem): Boolean {
    return onItemSelected(menuItem)
  }
}
