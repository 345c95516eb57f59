/*
 * A PickerImageLoader backed by Picasso. It loads a local file into an ImageView, scaled to the
 * view's bounds and center-cropped, with optional rounded corners, placeholder and error
 * drawables. The outcome is reported through the given callbacks.
 */
package me.gardavia.screens.common.vm.addphoto

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import me.gardavia.h.context.RoundedCornersTransformation
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader

class PicassoImageLoader(
    private val picasso: Picasso,
    private val context: Context,
    @DimenRes private val cornerRadiusRes: Int? = null,
    @DrawableRes private val placeholderRes: Int? = null,
    @DrawableRes private val errorRes: Int? = null
) : PickerImageLoader {

    override fun loadImage(
        imageUri: String,
        targetView: ImageView,
        onSuccess: () -> Unit,
        onFailed: (Exception) -> Unit
    ) {
        // imageUri is a plain path with the file scheme put in front, so /storage/a.jpg becomes
        // file:/storage/a.jpg.
        val requestCreator = picasso.load("file:$imageUri")

        requestCreator.fit()
        requestCreator.centerCrop()

        cornerRadiusRes?.also {
            // getDimension turns the dimension resource into a pixel value, as a float, for the
            // corner transformation.
            requestCreator.transform(RoundedCornersTransformation(context.resources.getDimension(it)))
        }

        placeholderRes?.also { requestCreator.placeholder(it) }
        errorRes?.also { requestCreator.error(it) }

        requestCreator.into(targetView, object : Callback {
            override fun onSuccess() = onSuccess()
            override fun onError(e: Exception) = onFailed(e)
        })
    }
}
