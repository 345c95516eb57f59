package me.gardavia.screens.main

import android.os.Bundle
import me.gardavia.screens.common.NavigationCommand

object DocumentScreenFactory {
    /**
     * Result-only command: the screen returns the paper id under arg.ADDED_PAPER_ID and closes.
     */
    fun createDestination(paperId: String): NavigationCommand {
        val extras = Bundle()
        extras.putString("arg.ADDED_PAPER_ID", paperId)
        return NavigationCommand(extras = extras, resultOnly = true)
    }
}
