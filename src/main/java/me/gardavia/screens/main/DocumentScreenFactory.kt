package me.gardavia.screens.main

import android.os.Bundle
import me.gardavia.screens.common.NavigationCommand

object DocumentScreenFactory {
    /**
     * Single-top navigation command carrying the paper id under arg.ADDED_PAPER_ID.
     */
    fun createDestination(paperId: String): NavigationCommand {
        val extras = Bundle()
        extras.putString("arg.ADDED_PAPER_ID", paperId)
        return NavigationCommand(args = extras, singleTop = true)
    }
}
