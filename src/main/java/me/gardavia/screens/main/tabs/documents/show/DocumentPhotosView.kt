/*
 * Builds a vertical RecyclerView holding one titled group: an add chip followed by the document's
 * photos. A nested delegate manager renders the group's items, and user actions come back through
 * the callbacks as photo indices. showPhotos fills the group, updatePhoto swaps one photo in place
 * by uid, and getPhoto maps an index back to its photo.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.main.adapters.ItemGroup
import me.gardavia.screens.main.adapters.PhotoAdapter
import me.gardavia.screens.main.documents.all.DocsGroupDelegate
import me.gardavia.screens.main.tabs.common.colors.ColorChipAdapter
import me.gardavia.screens.main.tabs.common.colors.ColorItem
import me.gardavia.screens.common.adapter.setItems

class DocumentPhotosView(context: Context,
                         private val title: String,
                         scanCallback: (Int) -> Unit,
                         downloadCallback: (Int) -> Unit,
                         addPhotoCallback: (Int) -> Unit,
                         showMoreCallback: (Int) -> Unit) {

    private val adapter = DelegationAdapter()

    private val recyclerView = RecyclerView(context)

    val view: View
        get() = recyclerView

    init {

        recyclerView.apply {
            isFocusable = false
            clipToPadding = false
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DocumentPhotosView.adapter
        }

        val delegatesManager = AdapterDelegatesManager()

        // The outer adapter renders only groups; the inner manager, handed to the group delegate,
        // renders the chip and the photos inside it.
        adapter.delegatesManager.addDelegate(DocsGroupDelegate(context, delegatesManager, 4, showMoreCallback))
        delegatesManager.addDelegate(ColorChipAdapter(context, R.layout.item_horizontal_list_add_copy, addPhotoCallback))

        delegatesManager.addDelegate(PhotoAdapter.createPhoto(context,
                { index -> //Scan this image
                    scanCallback.invoke(index - 1)
                },
                { index ->
                    downloadCallback.invoke(index - 1)
                }))

    }

    fun updatePhoto(blob: LocalBlob) {
        val photos = mutableListOf<Any>()
        // Flattens every group's items, chip included, so the found index counts the chip as
        // position 0.
        photos.addAll(adapter.copyItems().map {
            (it as ItemGroup<*>).items
        }.flatMap {
            return@flatMap it
        }.filterNotNull())
        val indexOf = photos.indexOfFirst {
            it is LocalBlob && it.uid == blob.uid
        }
        // If no uid matches, indexOf is -1.
        adapter.replaceItem(blob, indexOf, false)
    }

    fun getPhoto(index: Int): LocalBlob? {
        val items = adapter.getItem(0) as ItemGroup<*>
        // Adds one to skip the chip; as? yields null for a non-photo item.
        return items.items[index + 1] as? LocalBlob
    }

    fun showPhotos(photos: List<LocalBlob>, selected: Int) {
        val items = mutableListOf<Any>()
        items.add(ColorItem(
                        selected,
                        normalBackground = R.color.n7,
                        selectedBackground = R.color.n8,
                        selectedIcon = R.color.n5))
        items.addAll(photos)
        // Replaces all adapter data with a single group; selected is passed only to the chip.
        adapter.setData(listOf(ItemGroup("photos",
                title,
                items)))
    }

    companion object
}
