/*
 * When the action runs, empties the presenter's intents collection.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Action

internal class ClearIntentsAction(
    private val presenter: ModifyPaperViewModel
) : Action {
    override fun run() {
        presenter.intents.clear()
    }
}
