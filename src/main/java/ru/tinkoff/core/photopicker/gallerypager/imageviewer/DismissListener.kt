package ru.tinkoff.core.photopicker.gallerypager.imageviewer

/**
 * Told when a vertical swipe has carried the view far enough to close it.
 */
interface DismissListener {
    fun onDismiss()
}
