package ru.tinkoff.core.valvono.ui.view.overlay

/**
 * dimensionRatio is kept as an unparsed string and is not validated here.
 */
open class DimensionRatioGroup(
    /**
     * Dimension ratio as a string
     */
    val dimensionRatio: String,

    /**
     * Groups of overlays to render
     */
    val items: List<RectGroup>,
)
