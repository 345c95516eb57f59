/*
 * Describes a fixed 320:430 layout of named rectangle groups, one group per passport field, plus
 * three static groups marked by a trailing true. Every value is a constant handed to
 * DimensionRatioGroup, so the layout is fully set at construction. Changing a field means editing
 * its numbers here.
 */
package app.valvono.overlay

import ru.tinkoff.core.valvono.ui.view.overlay.DimensionRatioGroup
import ru.tinkoff.core.valvono.ui.view.overlay.OverlayRect
import ru.tinkoff.core.valvono.ui.view.overlay.RectGroup

/**
 * The nine field groups come first, then the three static ones. authority alone holds three
 * rectangles, whose second values step by 3.7 (9.1, 12.8, 16.5) while the fourth stays 2.8. series
 * and number share their first, third and fourth values and differ only in the second, 11.2
 * against 59.5. The static rectangles carry a fifth argument: 0 for the separator and bottom, 10
 * for the photo.
 */
class PassportOverlayLayout : DimensionRatioGroup(
    dimensionRatio = "320:430",
    items = listOf(
        RectGroup(
            name = "authority",
            items = listOf(
                OverlayRect(17.8f, 9.1f, 64.4f, 2.8f),
                OverlayRect(27.8f, 12.8f, 44.4f, 2.8f),
                OverlayRect(24.7f, 16.5f, 50.6f, 2.8f)
            )
        ),
        RectGroup(
            "issue_date",
            OverlayRect(17.8f, 21.6f, 23.1f, 2.8f)
        ),
        RectGroup(
            "authority_code",
            OverlayRect(59.1f, 21.6f, 23.1f, 2.8f)
        ),
        RectGroup(
            "series",
            OverlayRect(91.6f, 11.2f, 3.8f, 27.9f)
        ),
        RectGroup(
            "number",
            OverlayRect(91.6f, 59.5f, 3.8f, 27.9f)
        ),
        RectGroup(
            "surname",
            OverlayRect(46.3f, 56.3f, 33.8f, 2.8f)
        ),
        RectGroup(
            "name",
            OverlayRect(50.6f, 60.0f, 25.0f, 2.8f)
        ),
        RectGroup(
            "patronymic",
            OverlayRect(46.3f, 63.7f, 33.8f, 2.8f)
        ),
        RectGroup(
            "birthplace",
            OverlayRect(41.9f, 72.1f, 42.5f, 2.8f)
        ),
        // Static groups are drawn as fixed decorations, not recognized fields
        RectGroup(
            "STATIC_MIDDLE_SEPARATOR",
            OverlayRect(0f, 49.75f, 100f, 0.5f, 0),
            true
        ),
        RectGroup(
            "STATIC_BOTTOM",
            OverlayRect(0f, 89.5f, 100f, 10.5f, 0),
            true
        ),
        RectGroup(
            "STATIC_PHOTO",
            OverlayRect(3.8f, 60.7f, 28.8f, 27f, 10),
            true
        )
    )
)
