/*
 * Describes the vehicle registration overlay as a "320:430" ratio group, where one named group may
 * hold several rectangles. A static three-line header comes first, then plate and vin, each split
 * over two rectangles, and a single number rectangle near the bottom.
 */
package app.valvono.templates

import ru.tinkoff.core.valvono.ui.view.overlay.DimensionRatioGroup
import ru.tinkoff.core.valvono.ui.view.overlay.OverlayRect
import ru.tinkoff.core.valvono.ui.view.overlay.RectGroup

class VehicleRegistrationTemplate() : DimensionRatioGroup(
    "320:430",
    listOf(
        RectGroup(
            "STATIC_HEADER",
            listOf(
                OverlayRect(21.3f, 4f, 57.5f, 5.1f, 0x06),
                OverlayRect(10.9f, 10.9f, 78.1f, 3.7f),
                OverlayRect(15.6f, 15.6f, 68.8f, 3.7f),
            ),
            isStatic = true,
        ),

        RectGroup(
            "plate",
            listOf(
                OverlayRect(9.4f, 22.6f, 44.7f, 3.7f),
                OverlayRect(56.6f, 22.6f, 34.1f, 3.7f),
            ),
        ),
        RectGroup(
            "vin",
            listOf(
                OverlayRect(9.4f, 29.5f, 81.3f, 3.7f),
                OverlayRect(9.4f, 34.2f, 67.5f, 3.7f),
            ),
        ),

        RectGroup("number", OverlayRect(24.4f, 89.3f, 51.3f, 6.5f, 0x02)),
    )
)
