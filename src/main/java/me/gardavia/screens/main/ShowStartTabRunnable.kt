/*
 * Binds a FragmentTabController to one Tab as a Runnable, so showTabs can hand the start-tab
 * selection to runOnCommit.
 */
package me.gardavia.screens.main

import me.gardavia.screens.main.FragmentTabController.Tab

/**
 * Calls navigator.selectTab(tab) once showTabs' transaction has committed.
 */
internal class ShowStartTabRunnable(navigator: FragmentTabController, tab: Tab) : Runnable {

    private val navigator: FragmentTabController = navigator
    private val tab: Tab = tab

    override fun run() {
        navigator.selectTab(tab)
    }
}
