/*
 * Describes the ID card overlay as a "320:200" ratio group of named rectangles, one per text field
 * plus two static decorations. Most text rows share a left offset of 39.4 and step by 9 in the
 * second argument (19, 28, 37 up to 82) with a fourth argument of 6.
 */
package app.valvono.templates

import ru.tinkoff.core.valvono.ui.view.overlay.DimensionRatioGroup
import ru.tinkoff.core.valvono.ui.view.overlay.OverlayRect
import ru.tinkoff.core.valvono.ui.view.overlay.RectGroup

class IdCardTemplate : DimensionRatioGroup(
    "320:200",
    listOf(
        RectGroup("surname", OverlayRect(39.4f, 19f, 36.6f, 6f)),
        RectGroup("name", OverlayRect(39.4f, 28f, 51.3f, 6f)),
        RectGroup("birth_date", OverlayRect(39.4f, 37f, 51.3f, 6f)),
        RectGroup("birth_place", OverlayRect(39.4f, 46f, 51.3f, 6f)),
        RectGroup("issue_date", OverlayRect(39.4f, 55f, 23.8f, 6f)),
        RectGroup("expiry_date", OverlayRect(66.9f, 55f, 23.8f, 6f)),
        RectGroup("authority", OverlayRect(39.4f, 64f, 51.3f, 6f)),
        RectGroup("number", OverlayRect(39.4f, 73f, 23.8f, 6f)),
        RectGroup("residence", OverlayRect(39.4f, 82f, 51.3f, 6f)),

        RectGroup(
            "RU_LABEL",
            OverlayRect(10.6f, 4.5f, 13.8f, 14f, isOval = true),
            isStatic = true,
        ),
        RectGroup(
            "STATIC_PHOTO",
            OverlayRect(5f, 24.5f, 25f, 57f, roundingFactor = 0x09),
            isStatic = true,
        ),
    )
)
