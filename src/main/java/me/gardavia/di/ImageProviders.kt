/*
 * Supplies image-loading and share-dialog objects. It has fixed share-dialog items combined into
 * action lists and a Picasso instance wired with a memory cache, a request transformer, extra
 * request handlers, an OkHttp downloader and an error listener. It also builds picker image
 * loaders that differ only in corner radius and placeholder. Every method is static for Java
 * callers.
 */
package me.gardavia.di

import android.content.Context
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import me.gardavia.R
import me.gardavia.helpers.BadgeRequestTransformer
import me.gardavia.managers.imageloader.EncryptedImageRequestHandler
import me.gardavia.managers.imageloader.ServiceIconRequestHandler
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.screens.common.vm.addphoto.PicassoImageLoader
import me.gardavia.g.share.ShareDialogItem
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader

object ImageProviders {
    /**
     * Created once, and the same instances are reused in every list returned below.
     */
    private val shareAction =
        ShareDialogItem(R.id.field_dialog_share, R.drawable.ic_share_color, R.string.share_smartfield_share)

    private val copyAction =
        ShareDialogItem(R.id.field_dialog_copy, R.drawable.ic_copy, R.string.share_smartfield_copy)

    private val editAction =
        ShareDialogItem(R.id.field_dialog_edit, R.drawable.ic_edit_underline, R.string.share_smartfield_edit)


    /**
     * Copy comes before share, and dialogs show the items in this order.
     */
    @JvmStatic
    fun getBasicActions(): List<ShareDialogItem> {
        return listOf(copyAction, shareAction)
    }

    @JvmStatic
    fun getCopyActions(): List<ShareDialogItem> {
        return listOf(copyAction)
    }

    @JvmStatic
    fun getAllActions(): List<ShareDialogItem> {
        // Same as the basic list, with edit appended last.
        return listOf(copyAction, shareAction, editAction)
    }

    @JvmStatic
    fun createPicassoCache(context: Context): Cache {
        // Picasso's LruCache sizes itself from the app's available memory.
        return LruCache(context)
    }

    @JvmStatic
    fun createPicasso(
        context: Context,
        blobStore: BlobRepository,
        cache: Cache,
        pdfRequestTransformer: BadgeRequestTransformer, okHttpClient: OkHttpClient
    ): Picasso {
        return Picasso.Builder(context)
            .apply {
                memoryCache(cache)
                // Every request goes through this transformer before it is loaded.
                requestTransformer(pdfRequestTransformer)
                // Lets Picasso load images kept in the blob repository in encrypted form.
                addRequestHandler(EncryptedImageRequestHandler(blobStore))
                addRequestHandler(ServiceIconRequestHandler(context))
                // Network images are fetched through the shared OkHttp client.
                downloader(OkHttp3Downloader(okHttpClient))
                // Load failures are reported to PicassoErrorListener, which logs them.
                listener(PicassoErrorListener)
            }
            .build()
    }

    @JvmStatic
    fun createCameraImageLoader(
        picasso: Picasso,
        context: Context
    ): PickerImageLoader =
        PicassoImageLoader(
            picasso,
            context,
            R.dimen.picker_camera_thumbnails_corners_radius,
            R.drawable.picker_camera_thumbnails_placeholder
        )

    @JvmStatic
    fun createGalleryImageLoader(picasso: Picasso, context: Context): PickerImageLoader {
        return PicassoImageLoader(
            picasso,
            context,
            R.dimen.picker_gallery_item_corner_radius,
            R.drawable.picker_gallery_item_placeholder
        )
    }

    @JvmStatic
    fun createPagerImageLoader(picasso: Picasso, context: Context): PickerImageLoader {
        // Only the placeholder is given, so the corner radius comes from the parameter's default
        // in PicassoImageLoader.
        return PicassoImageLoader(picasso, context, placeholderRes = R.drawable.picker_pager_placeholder)
    }
}
