package ru.tinkoff.core.valvono.ui.view.overlay

/**
 * Group of items which are animated together.
 *
 * @property name of the group
 * @property items overlays which will be displayed
 * @property isStatic means that those overlays will always be displayed
 *      and will not have an animation of appearing
 */
data class RectGroup(
    val name: String,
    val items: List<OverlayRect>,
    val isStatic: Boolean = false,
) {

    /**
     * Constructor for single item
     */
    constructor(name: String, item: OverlayRect, isStatic: Boolean = false)
        : this(name, listOf(item), isStatic)
}
