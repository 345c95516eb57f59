/*
 * Starts a drag for an account tile. When invoked with the dragged view and the account id, it
 * gathers the host activity's status-bar and bottom-bar heights, the fragment's drawing overlay
 * and an AccountLookupAction for that id. It wraps them in a DefaultDragDropCoordinator and hands
 * that to the activity's DragDropLayout.
 */
package me.gardavia.screens.main.accounts.all

import android.view.View
import android.widget.FrameLayout
import me.gardavia.ResourceIds
import me.gardavia.helpers.hostActivity
import me.gardavia.helpers.hostContext
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.dnd.DefaultDragDropCoordinator
import me.gardavia.screens.main.tabs.documents.dnd.DragDropLayout

class AccountDropHandler(internal val fragment: AccountsFragment) : (View, String) -> Unit {
    override fun invoke(view: View, accountId: String) {
        with(fragment) {
            // The cast throws if the host is not a MainActivity.
            val activity = hostActivity() as MainActivity
            val top = activity.statusBarHeight
            val bottom = activity.bottomBarHeight
            val ctx = hostContext()
            val drawingLayout = requireView().findViewById<FrameLayout>(ResourceIds.outdoorLayoutDrawingDnd)
            val lookup = AccountLookupAction(this@AccountDropHandler, accountId)

            val coordinator = DefaultDragDropCoordinator(top, bottom, ctx, view,  drawingLayout, lookup)
            activity.findViewById<DragDropLayout>(ResourceIds.dragDropLayout).startDrag(coordinator)
        }
    }
}
