/*
 * Delayed step queued by TooltipObserver: shows the hint groups, then turns the fragment's add
 * state off.
 */
package me.gardavia.screens.main.documents.all

internal class TooltipShowTask(
    private val groups: List<TooltipHintGroup>,
    private val observer: TooltipObserver
) : Runnable {

    override fun run() {
        observer.viewModel.showHintsFor(groups)
        observer.viewModel.setAddEnabled(false)
    }
}
