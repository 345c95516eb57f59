/*
 * Shows and hides the soft keyboard through InputMethodManager and adds drawable helpers: tinting,
 * drawing a drawable into a bitmap, applying a Picasso transformation to that bitmap, and setting
 * a drawable resource on a RemoteViews image. The top-level functions hold the logic. The aliases
 * and the KeyboardUtils object only forward to them, and @JvmName gives some of them separate JVM
 * names.
 */
package me.gardavia.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RemoteViews
import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.squareup.picasso.Transformation

fun Activity.hideKeyboard() {
    // Falls back to the window's decor view when nothing has focus, so a window token is still
    // available.
    hideKeyboard(currentFocus ?: window.decorView)
}

fun hideKeyboard(view: View?) {
    if (view != null) {
        val imm: InputMethodManager = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

fun showKeyboard(editText: EditText?) {
    if (editText != null) {
        // Focus is requested first, because showSoftInput acts on the focused view that is to
        // receive input.
        editText.requestFocus()
        val imm: InputMethodManager = editText.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Drawable.tint(@ColorInt color: Int): Drawable {
    // Below Lollipop the drawable is wrapped by DrawableCompat so that setTint takes effect. From
    // Lollipop on, a SRC_IN color filter draws every painted pixel in the given color and keeps
    // its alpha.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        val wrappedDrawable = DrawableCompat.wrap(this).mutate()
        DrawableCompat.setTint(wrappedDrawable, color)
        wrappedDrawable
    } else {
        // mutate() gives this drawable its own state, so the filter does not change other
        // drawables loaded from the same resource.
        val wrappedDrawable = mutate()
        wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        wrappedDrawable
    }
}

fun RemoteViews.setVectorDrawable(context: Context, viewId: Int, @DrawableRes drawableRes: Int) {
    // From Lollipop on, the resource id is passed directly. Below it, the drawable is rendered
    // into a bitmap first, and nothing is set when the drawable cannot be loaded.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setImageViewResource(viewId, drawableRes)
    } else {
        val vectorDrawable = ContextCompat.getDrawable(context, drawableRes)
        if (vectorDrawable != null) {
            setImageViewBitmap(viewId, vectorDrawable.toBitmap())
        }
    }
}

fun Drawable.toBitmap(): Bitmap {
    // The bitmap takes the drawable's intrinsic size, and the bounds are set to the canvas size so
    // that the drawing fills the bitmap.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}

/**
 * Draws the drawable into a bitmap first, then returns what the Picasso transformation makes of
 * that bitmap.
 */
fun Drawable.transform(transformation: Transformation): Bitmap {
    return transformation.transform(this.toBitmap())
}

/**
 * The JVM name keeps this function from clashing with the Drawable.tint extension, which compiles
 * to the same static signature.
 */
@JvmName("tintOf")
fun tint(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.tint(color)

@JvmName("tintDrawableOf")
fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.tint(color)

fun EditText.showSoftKeyboard() = showKeyboard(this)

/**
 * For callers that name the functions of this file through one object.
 */
object KeyboardUtils {
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    // The package-qualified name is needed, because an unqualified call here would resolve to this
    // member and recurse.
    fun hideKeyboard(view: View?) = me.gardavia.helpers.hideKeyboard(view)

    fun hide(view: View?) = me.gardavia.helpers.hideKeyboard(view)

    // Qualified for the same reason as above, to reach the top-level function and not this member.
    fun showKeyboard(editText: EditText?) = me.gardavia.helpers.showKeyboard(editText)

    @JvmName("tintOf")
fun tint(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.tint(color)

    @JvmName("tintDrawableOf")
fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.tint(color)

    // Forwards to setVectorDrawable, so the same Lollipop split applies here.
    fun setIconRes(views: RemoteViews, context: Context, viewId: Int, @DrawableRes drawableRes: Int) =
        views.setVectorDrawable(context, viewId, drawableRes)

    fun drawableToBitmap(drawable: Drawable, transformation: Transformation): Bitmap = drawable.transform(transformation)
}
