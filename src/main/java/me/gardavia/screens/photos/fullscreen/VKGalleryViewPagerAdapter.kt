/*
 * Gives PDF items a page with its own loader; other items get the library's page. The render runs
 * on the calling thread: the blob is read, written to a temporary cache file, opened with
 * PdfRenderer, and page 0 is drawn into a bitmap.
 */
package me.gardavia.screens.photos.fullscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import java.io.File
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.repository.local.files.blob.BlobRepository
import ru.tinkoff.core.gallery.GalleryImageLoader
import ru.tinkoff.core.gallery.GalleryItem
import ru.tinkoff.core.gallery.GalleryItemView
import ru.tinkoff.core.gallery.GalleryPageView
import ru.tinkoff.core.gallery.fullscreen.FullscreenPagerAdapter

/**
 * The gallery's pages: photos as the library shows them, PDF scans (GalleryPhotoItem) as their
 * first page, rendered from the decrypted blob.
 */
class VKGalleryViewPagerAdapter(private val blobStore: BlobRepository) : FullscreenPagerAdapter() {

    override fun createPage(context: Context, item: GalleryItem): GalleryItemView =
        if (item is GalleryPhotoItem) {
            GalleryPageView(context).apply { loadImage(PdfPageLoader(context), item) }
        } else {
            super.createPage(context, item)
        }

    /**
     * Inner, so it reaches the adapter's blobStore; each PDF page gets its own loader, bound to
     * that page's context.
     */
    private inner class PdfPageLoader(private val context: Context) : GalleryImageLoader {

        override fun loadInto(image: GalleryItem, view: ImageView) {
            view.setImageBitmap(renderFirstPage(image))
        }

        override fun loadWithTag(image: GalleryItem, view: ImageView, tag: String) = loadInto(image, view)

        /**
         * Read and render failures go to callback.onError here, while loadInto and loadWithTag let
         * them propagate.
         */
        override fun loadWithCallback(image: GalleryItem, view: View, callback: GalleryImageLoader.LoadCallback) {
            try {
                loadInto(image, view as ImageView)
                callback.onSuccess()
            } catch (e: Exception) {
                callback.onError(e)
            }
        }

        private fun renderFirstPage(image: GalleryItem): Bitmap {
            // The blob name is the first path segment of the item's uri; a missing segment or an
            // unreadable blob throws.
            val fileName = EncryptedImageUris.getFirstSegment(Uri.parse(image.getTitleOrUrl()))
                ?: throw IllegalArgumentException("No blob in ${image.getTitleOrUrl()}")
            val bytes = blobStore.readFileBytes(fileName) ?: throw IllegalStateException("No blob $fileName")
            // PdfRenderer needs a seekable file descriptor, so the bytes go to a file first.
            val file = File.createTempFile("gallery", ".pdf", context.cacheDir)
            try {
                file.writeBytes(bytes)
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        renderer.openPage(0).use { page ->
                            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                            // A new bitmap is transparent, and pages that paint no background
                            // would show through, so white is filled first.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            return bitmap
                        }
                    }
                }
            } finally {
                // Runs after the return and on failure alike, so the copy of the blob does not
                // remain in the cache.
                file.delete()
            }
        }
    }
}
