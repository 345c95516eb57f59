/*
 * Starts dragging a card view over the main activity's DragDropLayout. The coordinator gets the
 * status-bar and bottom-bar heights as offsets, the fragment's drawing frame as its scene and a
 * callback that calls the view model's onCardLongTap for this card. The cast throws a
 * ClassCastException if the host activity is not a MainActivity.
 */
package me.gardavia.screens.main.bankcards

import android.view.View
import me.gardavia.ResourceIds
import me.gardavia.bankcard.BankCard
import me.gardavia.helpers.hostActivity
import me.gardavia.helpers.hostContext
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.documents.dnd.DefaultDragDropCoordinator
import me.gardavia.screens.main.tabs.documents.dnd.DragDropLayout

class DragDropBinder(private val fragment: CardsFragment) {

    fun showDragDrop(view: View, card: BankCard) {
        val mainActivity = fragment.hostActivity() as MainActivity
        val verticalOffset = mainActivity.statusBarHeight
        val header = mainActivity.bottomBarHeight
        val scene = fragment.requireView().findViewById<android.widget.FrameLayout>(ResourceIds.outdoorLayoutDrawingDnd)
        val coordinator = DefaultDragDropCoordinator(verticalOffset, header, fragment.hostContext(),
                view, scene) { fragment.viewModel.onCardLongTap(card) }
        val layout = mainActivity.findViewById<DragDropLayout>(ResourceIds.dragDropLayout)
        layout.startDrag(coordinator)
    }
}
