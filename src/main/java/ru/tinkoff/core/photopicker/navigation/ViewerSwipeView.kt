/*
 * A DirectionDetector that writes each swipe direction it reports into the TouchHandler's
 * direction property.
 */
package ru.tinkoff.core.photopicker.navigation

import android.content.Context
import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DirectionDetector

internal class ViewerSwipeView(
    private val controller: TouchHandler,
    context: Context?
) : DirectionDetector(context) {

    override fun onDirectionChanged(direction: DirectionDetector.SwipeDirection) {
        controller.direction = direction
    }

}
