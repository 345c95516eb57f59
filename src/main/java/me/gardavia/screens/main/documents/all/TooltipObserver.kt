/*
 * Shows non-empty tooltip hint groups, either at once through showHintsFor or, when adding is
 * enabled, 500 ms later through TooltipShowTask.
 */
package me.gardavia.screens.main.documents.all

import android.view.View
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.ui.views.TooltipView

class TooltipObserver(val viewModel: DocumentsFragment) : Observer<List<TooltipHintGroup>> {

    override fun onChanged(hintGroups: List<TooltipHintGroup>?) {
        hintGroups?.let {
            val tooltip = viewModel.requireView().findViewById<TooltipView>(R.id.tooltip)
            // Skips when a tooltip is already showing, its view is VISIBLE or INVISIBLE, or there
            // are no groups.
            if (tooltip.isShowing() || tooltip.visibility != View.GONE || it.isEmpty()) return
            if (viewModel.isAddEnabled()) {
                viewModel.view?.postDelayed(TooltipShowTask(it, this), 500L)
            } else {
                viewModel.showHintsFor(it)
            }
        }
    }
}
