package me.gardavia.screens.main

import me.gardavia.screens.main.FragmentTabController.Tab

/**
 * Calls navigator.selectTab(tab) again after an otherwise empty transaction has committed.
 */
internal class ShowTabRunnable(navigator: FragmentTabController, tab: Tab) : Runnable {

  private val navigator: FragmentTabController = navigator
  private val tab: Tab = tab

  override fun run() {
    navigator.selectTab(tab)
  }
}
