/*
 * Shows LocalBlob photos as list cells whose image comes from an encrypted-image URI and whose
 * progress view reflects the blob's sync state. Click handlers are installed once per holder and
 * report the holder's current adapter position, not the item, for either a photo tap or a download
 * tap. Three factory methods build the same adapter with different cell layouts.
 */
package me.gardavia.screens.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.helpers.ViewHelper
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.VKDownloadStatusView
import me.gardavia.ui.views.VKImageView

class PhotoAdapter private constructor(
        context: Context,
        private val layoutId: Int,
        private val onPhotoClick: (Int) -> Unit,
        private val onDownloadClick: (Int) -> Unit
) : TypedAdapterDelegate<LocalBlob, PhotoAdapter.PhotoViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is LocalBlob
    }

    override fun createViewHolder(parent: ViewGroup): PhotoViewHolder {
        val view = layoutInflater.inflate(layoutId, parent, false)
        val holder = PhotoViewHolder(view)

        // Installed once here instead of in onBindItem; the position is looked up on each tap so
        // it stays correct after items move, and taps at NO_POSITION are ignored.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onPhotoClick(position)
            }
        }

        holder.progress.onProgressClicked = {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onDownloadClick(position)
            }
        }
        return holder
    }

    override fun onBindItem(holder: PhotoViewHolder, item: LocalBlob, payloads: List<*>) {
        holder.image.load(EncryptedImageUris.buildUri(item))

        holder.progress.downloadStatus = item.syncState
        // Badge visibility is set on every bind so a recycled cell does not keep a previous blob's
        // badge.
        if (item.isSyncError) {
            ViewHelper.show(holder.errorIcon)
        } else {
            ViewHelper.hide(holder.errorIcon)
        }
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once when the holder is created and reused on every bind.
         */
        val image: VKImageView = itemView.findViewById(R.id.photoNotesImage)
        val errorIcon: View = itemView.findViewById(R.id.photoErrorIcon)
        val progress: VKDownloadStatusView = itemView.findViewById(R.id.photoNotesImageProgress)
    }

    companion object PhotoAdapterFactory {
        /**
         * The factories differ only in the layout inflated for each cell.
         */
        fun createHorizontalList(context: Context, callback: (Int) -> Unit, downloadCallback: (Int) -> Unit): PhotoAdapter {
            return PhotoAdapter(context, R.layout.item_horizontal_list_photo, callback, downloadCallback)
        }

        fun createGallery(context: Context, callback: (Int) -> Unit, downloadCallback: (Int) -> Unit): PhotoAdapter {
            return PhotoAdapter(context, R.layout.item_gallery_photo, callback, downloadCallback)
        }

        fun createPhoto(context: Context, callback: (Int) -> Unit, downloadCallback: (Int) -> Unit): PhotoAdapter {
            return PhotoAdapter(context, R.layout.item_photo, callback, downloadCallback)
        }
    }
}
