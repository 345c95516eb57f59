package ru.tinkoff.core.valvono.ui.view.overlay

/**
 * x, y, width and height are percentages of the overlay view's size.
 */
data class OverlayRect(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    /**
     * Corner radius is the shortest side divided by this factor.
     * 0 or less means no rounding (so a rectangle).
     */
    val roundingFactor: Int = 4,
    val isOval: Boolean = false,
)
