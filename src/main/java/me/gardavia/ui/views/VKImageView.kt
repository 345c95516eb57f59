/*
 * An image view that loads pictures through the app's Picasso instance and can force itself to a
 * square size. XML attributes set a measure mode, a corner radius and a default drawable. The
 * default drawable is shown at once and is used as the placeholder whenever a load call passes
 * none. Each load overload builds a request and adds a placeholder, an optional error image and
 * any transformations. It then applies the shared fit and rounded-corner rules in
 * applyTransformations before loading into this view.
 */
package me.gardavia.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import me.gardavia.App
import me.gardavia.R
import me.gardavia.h.context.RoundedCornersTransformation

class VKImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * 0 keeps normal measuring; 1 and 2 make the view square; 1, 2 and 3 also make loads fit the
     * view.
     */
    private var measureMode = 0
    private var cornerRadius = 0f
    private var defaultDrawable: Drawable? = null

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.VKImageView)
        measureMode = styledAttrs.getInt(R.styleable.VKImageView_vkMeasureMode, 0)
        cornerRadius = styledAttrs.getDimension(R.styleable.VKImageView_vkCornerRadius, 0f)
        defaultDrawable = styledAttrs.getDrawable(R.styleable.VKImageView_vkDefaultDrawable)
        styledAttrs.recycle()
        defaultDrawable?.let { setImageDrawable(defaultDrawable) }
    }

    /**
     * Looked up from the application component on every access rather than stored.
     */
    private val picasso: Picasso
        get() = App[context].component.picasso()

    /**
     * In the square modes the spec's size is used whatever the spec's mode is. For example, a
     * height spec of 200 px gives 200 x 200 in mode 1. Mode 3 and all other values use normal
     * measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (measureMode) {
            1 -> { // square, sized by height
                val size = MeasureSpec.getSize(heightMeasureSpec)
                setMeasuredDimension(size, size)
            }
            2 -> { // square, sized by width
                val size = MeasureSpec.getSize(widthMeasureSpec)
                setMeasuredDimension(size, size)
            }
            else ->
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private companion object {
        const val MODE_FIT_HEIGHT = 1
        const val MODE_FIT_WIDTH = 2
        const val MODE_ITEM_IMAGE = 3
    }

    private fun applyPlaceholder(request: RequestCreator, drawable: Drawable?): RequestCreator {
        drawable?.let { request.placeholder(drawable) }
        return request
    }

    private fun applyError(request: RequestCreator, drawable: Drawable?): RequestCreator {
        drawable?.let { request.error(drawable) }
        return request
    }

    private fun applyTransformation(request: RequestCreator, transformation: Transformation?): RequestCreator {
        transformation?.let { request.transform(transformation) }
        return request
    }

    /**
     * fit() delays decoding until the view has a size and scales the image to that size, and
     * centerInside keeps the whole image visible. Rounding is added last, so it runs after any
     * transformation added before this call.
     */
    private fun applyTransformations(request: RequestCreator): RequestCreator {
        if (measureMode == MODE_FIT_HEIGHT || measureMode == MODE_FIT_WIDTH || measureMode == MODE_ITEM_IMAGE) {
            request.fit()
            request.centerInside()
        }
        if (cornerRadius != 0f) {
            request.transform(RoundedCornersTransformation(cornerRadius))
        }
        return request
    }

    /**
     * An explicit placeholder takes precedence over the default drawable.
     */
    fun load(uri: Uri?, drawable: Drawable? = null, callback: Callback? = null) {
        val request = picasso.load(uri)
        applyPlaceholder(request, drawable ?: defaultDrawable)
        applyTransformations(request)
        request.into(this, callback)
    }

    fun load(uriString: String?, drawable: Drawable? = null, callback: Callback? = null, size: Int = 0) {
        val request = picasso.load(uriString)
        // A size of 0 means no explicit resize; any other value asks for a size x size image.
        if (size != 0) request.resize(size, size)
        applyPlaceholder(request, drawable ?: defaultDrawable)
        applyTransformations(request)
        request.into(this, callback)
    }

    fun load(uriString: String?, transformation: Transformation? = null, drawable: Drawable? = null, error: Drawable? = null, callback: Callback? = null) {
        val p = picasso.load(uriString)
        applyPlaceholder(p, drawable ?: defaultDrawable)
        // An error drawable is added only when one is given.
        applyError(p, error)
        applyTransformation(p, transformation)
        applyTransformations(p)
        p.into(this, callback)
    }

    fun load(uriString: String?, transformations: List<Transformation>? = null, drawable: Drawable? = null, error: Drawable? = null, callback: Callback? = null) {
        val p = picasso.load(uriString)
        applyPlaceholder(p, drawable ?: defaultDrawable)
        applyError(p, error)
        // The caller's list is applied in list order, ahead of the shared fit and rounding rules.
        transformations?.let { p.transform(transformations) }
        applyTransformations(p)
        p.into(this, callback)
    }
}
