/*
 * Lists the current group's tags, followed by one extra row for creating a new tag. Items come
 * from ItemListAdapter, and getItemCount adds one so that the last position is always the create
 * row. Both row kinds share a single layout and ViewHolder. Each row gets a click listener that
 * calls the constructor lambdas: TagClickListener for tags and CreateTagClickListener for the
 * create row. StateObserver fills in newColor, selectedColor and ownerName.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.gardavia.R
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawable
import me.gardavia.screens.common.ContainerViewHolder
import me.gardavia.screens.common.adapter.ItemListAdapter

class TagAdapter(
		val onCreateNewTagClicked: () -> Unit,
		val onTagClicked: (Tag) -> Unit
) : ItemListAdapter<PrefilledTag, TagAdapter.ViewHolder>()
{
	/**
	 * Drawable resource ids for the create row and the tag rows; while null, binding leaves the
	 * row's drawable unchanged.
	 */
	var newColor: Int? = null
	var selectedColor: Int? = null
	
	/**
	 * With 3 tags the count is 4: positions 0 to 2 bind tags and position 3 binds the create row.
	 */
	override fun getItemCount(): Int = super.getItemCount() + 1
	
	private var ownerName: String? = null
	
	/**
	 * Sets the title of the create new item
	 */
	fun setOwnerName(string: String) {
		ownerName = string
		// Position 0 is the create row only while the item list is empty; otherwise it is the
		// first tag.
		notifyItemChanged(0)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val view = inflater.inflate(R.layout.item_doc_owner, parent, false)
		return ViewHolder(view)
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// Compares against itemCount, which includes the extra row, so items[position] is never
		// read past the item list.
		if (position == itemCount - 1) {
			holder.bindCreateNew()
		} else {
			holder.bindTag(items[position])
		}
	}
	
	inner class ViewHolder(itemView: View) : ContainerViewHolder(itemView) {
		private val context: Context = itemView.context
		
		/**
		 * Sets existing document tag
		 */
		fun bindTag(prefill: PrefilledTag) {
			// Skipped until StateObserver has set selectedColor; R.color.rouge is passed to
			// loadDrawable together with the icon id.
			selectedColor?.let {
				setDrawable(itemView.findViewById<TextView>(R.id.docOwnerName),
						loadDrawable(context, it, R.color.rouge))
			}
			itemView.findViewById<TextView>(R.id.docOwnerName).text = prefill.displayName
			// A new listener is created on every bind, so a recycled row always reports the tag it
			// currently shows.
			itemView.findViewById<TextView>(R.id.docOwnerName).setOnClickListener(TagClickListener(this@TagAdapter, prefill))
		}
		
		/**
		 * Sets create new tag item
		 */
		fun bindCreateNew() {
			newColor?.let {
				setDrawable(itemView.findViewById<TextView>(R.id.docOwnerName),
						loadDrawable(context, it, R.color.rouge))
			}
			itemView.findViewById<TextView>(R.id.docOwnerName).text = ownerName
			itemView.findViewById<TextView>(R.id.docOwnerName).setOnClickListener(CreateTagClickListener(this@TagAdapter))
		}
	}
}
