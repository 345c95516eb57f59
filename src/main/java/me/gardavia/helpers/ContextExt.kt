/*
 * Context extensions for density bucket names, compat colors and drawables, and one-shot
 * vibration, plus wrappers that Java can call.
 */
package me.gardavia.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Picks a bucket name by thresholds: 0.75 gives mdpi, 1.0 gives hdpi, 1.5 gives xhdpi, and 2.0 or
 * more gives xxhdpi.
 */
val Context.densityBucket: String get() {
    val density = resources.displayMetrics.density
    return when {
        density < 1.0 -> "mdpi"
        density < 1.5 -> "hdpi"
        density < 2.0 -> "xhdpi"
        else -> "xxhdpi"
    }
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.loadDrawable(@DrawableRes resId: Int, @ColorRes tint: Int? = null): Drawable {
    // Throws IllegalStateException if the resource cannot be loaded as a drawable.
    val drawable = checkNotNull(AppCompatResources.getDrawable(this, resId))
    // When tint is null, the loaded drawable is returned as it is.
    return tint?.let { drawable.tint(getColorCompat(tint)) } ?: drawable
}

@Suppress("DEPRECATION")
fun Context.vibrate(milliseconds: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // API 26 and later use a VibrationEffect at default amplitude. Older versions fall back to the
    // deprecated duration call, which is why the warning is suppressed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    else
        vibrator.vibrate(milliseconds)
}

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

@JvmName("loadDrawableOf")
fun loadDrawable(context: Context, @DrawableRes resId: Int, @ColorRes tint: Int? = null): Drawable =
    context.loadDrawable(resId, tint)
