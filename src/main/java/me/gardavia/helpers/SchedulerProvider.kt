/*
 * Shows a document icon in a VKImageView. A white-or-start-color circle with a tinted icon inset
 * on top of it serves as the error image. An image URL is loaded through two transformations.
 * loadIcon offers the same call with positional arguments and the default icon.
 */
package me.gardavia.helpers

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import me.gardavia.R
import me.gardavia.h.context.IconBackgroundTransformation
import me.gardavia.h.context.PdfBadgeTransformation
import me.gardavia.ui.views.VKImageView

fun VKImageView.setDocumentIcon(
    defaultImageUrl: String? = null,
    imageUrl: String? = null,
    @ColorInt backgroundColorStart: Int? = null,
    @ColorInt backgroundColorEnd: Int? = null,
    @ColorInt iconColor: Int? = Color.WHITE,
    largeIcon: Boolean,
    @DrawableRes icon: Int? = null,
    @ColorInt iconTintColor: Int? = null
) {
    val fillDrawable = loadDrawable(context, R.drawable.bg_white_circle).tint(
        backgroundColorStart ?: Color.WHITE
    )
    // The icon falls back to ic_document_other. The tint is chosen in order: iconTintColor, then
    // iconColor, then white.
    val iconDrawable = loadDrawable(context, icon ?: R.drawable.ic_document_other).tint(
        iconTintColor ?: iconColor ?: Color.WHITE
    )
    val padding = dpToPx(8f)

    val layerDrawable =
        LayerDrawable(arrayOf<Drawable?>(fillDrawable, iconDrawable))
    // Layer 1, the icon, is inset by the same padding on all four sides, so it sits inside the
    // circle in layer 0.
    layerDrawable.setLayerInset(1, padding, padding, padding, padding)

    // largeIcon changes only the third argument, 40 instead of 24, and whether iconColor is passed
    // or null.
    val iconBackgroundTransformation = IconBackgroundTransformation(
        backgroundColorStart ?: Color.WHITE,
        backgroundColorEnd ?: Color.WHITE,
        if (largeIcon) dpToPx(40f) else dpToPx(24f),
        dpToPx(40f),
        if (largeIcon) null else iconColor
    )

    // A blank imageUrl counts as missing. For example, imageUrl " " loads defaultImageUrl with the
    // plain circle passed as drawable, while a real URL passes no drawable. layerDrawable is
    // always passed as error.
    this.load(
        uriString = imageUrl?.takeIf { it.isNotBlank() } ?: defaultImageUrl,
        transformations = listOf(
            iconBackgroundTransformation,
            PdfBadgeTransformation.NoOpTransformation
        ),
        drawable = if (imageUrl.isNullOrBlank()) fillDrawable else null,
        error = layerDrawable
    )
}

/**
 * icon and iconTintColor are not forwarded, so their defaults apply. With iconColor null, the icon
 * tint falls back to white.
 */
fun loadIcon(
    view: VKImageView,
    defaultImageUrl: String?,
    imageUrl: String?,
    @ColorInt backgroundColorStart: Int?,
    @ColorInt backgroundColorEnd: Int?,
    @ColorInt iconColor: Int?,
    largeIcon: Boolean
) = view.setDocumentIcon(defaultImageUrl, imageUrl, backgroundColorStart, backgroundColorEnd, iconColor, largeIcon)
