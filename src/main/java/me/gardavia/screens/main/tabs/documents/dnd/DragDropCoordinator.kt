/*
 * Callbacks for one drag: a start, any number of moves, one end.
 */
package me.gardavia.screens.main.tabs.documents.dnd

interface DragDropCoordinator {

    fun onDragStart()

    fun onDragEnd(rawX: Float, rawY: Float)

    fun onDragMove(dx: Float, dy: Float, rawX: Float, rawY: Float)

}
