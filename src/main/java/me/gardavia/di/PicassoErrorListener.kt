/*
 * Logs every failed Picasso image load as an error with its exception and URI. A null URI is
 * logged as null.
 */
package me.gardavia.di

import android.net.Uri
import com.squareup.picasso.Picasso
import timber.log.Timber

object PicassoErrorListener : Picasso.Listener {

    override fun onImageLoadFailed(picasso: Picasso?, uri: Uri?, exception: Exception) {
        Timber.e(
            exception,
            "Picasso load error, uri %s", uri?.toString()
        )
    }
}
