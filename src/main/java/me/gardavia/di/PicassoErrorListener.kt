package me.gardavia.di

import android.net.Uri
import com.squareup.picasso.Picasso

object PicassoErrorListener : Picasso.Listener {

    override fun onImageLoadFailed(picasso: Picasso?, uri: Uri?, exception: Exception) {
        o.a.b_2.b(
            exception.toString(),
            "Picasso load error, uri %s", uri?.toString()
        )
    }
}
