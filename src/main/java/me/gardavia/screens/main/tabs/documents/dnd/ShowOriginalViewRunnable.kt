/*
 * Makes the original view invisible while its dragged copies are on screen.
 */
package me.gardavia.screens.main.tabs.documents.dnd

import me.gardavia.helpers.invisible

internal class ShowOriginalViewRunnable(
        private val controller: DragDropViewController
) : java.lang.Runnable {

    override fun run() {
        controller.originalDndView.invisible()
    }

}
