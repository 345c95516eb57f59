/*
 * Shows one Note as a card in a RecyclerView through an adapter delegate that accepts only Note
 * items. createViewHolder inflates the card, and the holder looks up its child views once.
 * onBindItem then sets the click handlers and shows or hides the title, body, error icon, preview
 * image and scan count. Because holders are recycled, each of these parts is set one way or the
 * other on every bind, so state left by an earlier note does not carry over.
 */
package me.gardavia.screens.main.notes.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.h.context.PdfBadgeTransformation
import me.gardavia.helpers.ViewHelper
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.loadDrawable
import me.gardavia.injection.download.Note
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import me.gardavia.ui.views.VKImageView

internal class NotesAdapter(
    context: Context,
    private val onItemClick: (Note) -> Unit,
    private val onItemLongClick: ((View, String) -> Unit)?
): TypedAdapterDelegate<Note, NotesAdapter.NoteViewHolder>() {

    /**
     * Built once from the constructor context and reused for every holder this delegate creates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read once in pixels. It is used as the image's bottom margin only when text sits below the
     * image.
     */
    private val imageMargin: Int = context.resources.getDimensionPixelSize(R.dimen.note_image_margin)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Note
    }

    override fun createViewHolder(parent: ViewGroup): NoteViewHolder {
        val view: View = inflater.inflate(R.layout.item_note, parent, false)
        return NoteViewHolder(view)
    }

    override fun onBindItem(holder: NoteViewHolder, item: Note, payloads: List<*>) {
        // A holder that comes back invisible is made visible again before its content is bound.
        if (holder.itemView.visibility == View.INVISIBLE) {
            ViewHelper.show(holder.itemView)
        }

        // Both listeners are set again on every bind, so they capture the current item and not one
        // bound earlier. The long-click handler returns true even when onItemLongClick is null, so
        // the event always counts as consumed.
        holder.itemView.setOnLongClickListener { _ ->
            onItemLongClick?.invoke(holder.itemView, item.uid)
            true
        }
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }

        // isNullOrBlank means a title of only spaces hides the name view. The flag is used again
        // below to pick the image margin.
        val isTitleFilled: Boolean = !item.title.isNullOrBlank()
        if (isTitleFilled) {
            ViewHelper.show(holder.name)
            holder.name.text = item.title
        } else {
            ViewHelper.hide(holder.name)
        }

        val isBodyFilled = !item.body.isNullOrBlank()
        if (isBodyFilled) {
            ViewHelper.show(holder.desc)
            holder.desc.text = item.body
        } else {
            ViewHelper.hide(holder.desc)
        }

        if (item.paper.hasError) {
            ViewHelper.show(holder.errorIcon)
        } else {
            ViewHelper.hide(holder.errorIcon)
        }

        val blobs: List<LocalBlob> = item.blobs

        // Only the first blob is previewed. With no blobs the image view is hidden.
        if (blobs.isEmpty()) {
            ViewHelper.hide(holder.image)
        } else {
            val firstBlob: LocalBlob = blobs.first()
            ViewHelper.show(holder.image)
            val context: Context = holder.image.getContext()
            val photoPlaceholder: Drawable = context.loadDrawable(R.drawable.bg_photo_placeholder)
            val photoCamera: Drawable = context.loadDrawable(R.drawable.ic_photo_camera_large)
            // Layer 0 is the placeholder background and layer 1 is the camera icon drawn over it.
            val drawable = LayerDrawable(arrayOf(photoPlaceholder, photoCamera))

            // The camera layer is inset 38 dp on the left and right and 42 dp on the top and
            // bottom. Equal insets on opposite sides keep the icon in the middle of the
            // placeholder.
            val margin: Int = dpToPx(38.0f)
            val topMargin: Int = dpToPx(42.0f)
            drawable.setLayerInset(1, margin, topMargin, margin, topMargin)

            // The URI string is built from the first blob and passed together with the no-op
            // transformation and the layered drawable.
            holder.image.load(
                EncryptedImageUris.buildUri(firstBlob).toString(),
                PdfBadgeTransformation.NoOpTransformation,
                drawable
            )

            // The cast requires the image's parent in item_note to be a ConstraintLayout. A note
            // with only an image gets a margin of 0, while a note with text gets imageMargin.
            val layoutParams = holder.image.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = if (isTitleFilled || isBodyFilled) imageMargin else 0
        }

        // The count badge appears only for two or more blobs. For example, 3 blobs show "3", and a
        // single blob shows no badge.
        if (blobs.size >= 2) {
            ViewHelper.show(holder.scansCount)
            holder.scansCount.text = blobs.size.toString()
        } else {
            ViewHelper.hide(holder.scansCount)
        }
    }

    inner class NoteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val image: VKImageView = itemView.findViewById(R.id.noteImg)
        val scansCount: TextView = itemView.findViewById(R.id.noteScansCount)
        val name: TextView = itemView.findViewById(R.id.inputNoteName)
        val desc: TextView = itemView.findViewById(R.id.noteDesc)
        val errorIcon: ImageView = itemView.findViewById(R.id.noteErrorIcon)
    }

}
