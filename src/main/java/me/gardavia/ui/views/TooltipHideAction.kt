/*
 * Calls fadeIn on the tooltip held by the owning TooltipLayoutListener.
 */
package me.gardavia.ui.views

internal class TooltipHideAction(private val owner: TooltipLayoutListener) : Function0<Unit> {

    override fun invoke() {
        owner.view.fadeIn()
    }
}
