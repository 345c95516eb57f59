/*
 * Builds a layered badge and re-tints its icon layer. createIconBadge stacks a white circle (layer
 * 0) under an icon (layer 1), and tintIconLayer later recolours that same layer 1.
 */
package me.gardavia.screens.main.bankcards

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.loadDrawable

fun createIconBadge(context: Context, icon: Drawable, background: Int? = null, paddingDp: Int = dpToPx(4f)): Drawable {
    var badge = context.loadDrawable(R.drawable.bg_white_circle)
    // With no background colour, or when tintDrawable returns null, the circle stays untinted.
    background?.let {
        val tinted = KeyboardUtils.tintDrawable(badge, it)
        if (tinted != null) {
            badge = tinted
        }
    }
    return LayerDrawable(arrayOf(badge, icon)).apply {
        setLayerInset(0, paddingDp, paddingDp, paddingDp, paddingDp)
        // The icon sits dpToPx(8f) further in than the circle on every side, so the circle shows
        // as a ring around it.
        val iconInset = paddingDp + dpToPx(8f)
        setLayerInset(1, iconInset, iconInset, iconInset, iconInset)
    }
}

// Tints the icon layer (index 1) of a layered badge; any other drawable is returned untouched.
fun tintIconLayer(drawable: Drawable, color: Int): Drawable {
    return drawable.apply {
        // mutate() keeps the tint from spreading to other drawables that share this one's constant
        // state.
        val layerDrawable = (this as? LayerDrawable)
            ?.mutate() as? LayerDrawable
            ?: return drawable
        val icon = layerDrawable.getDrawable(1)
        KeyboardUtils.tintDrawable(icon, color)
    }
}
