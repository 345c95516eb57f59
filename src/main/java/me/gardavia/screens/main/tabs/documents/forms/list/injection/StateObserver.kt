/*
 * Renders each non-null OwnerViewModel.State. The title goes to the header view. The create-row
 * label, both icons and the group's tags go to the fragment's adapter, which must already have
 * been created in setupRecyclerView.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.screens.common.adapter.setItems

class StateObserver<T>(private val fragment: OwnerDialogFragment, private val contentView: View) : Observer<T> {
	override fun onChanged(state: T?) {
		if (state != null) {
			state as OwnerViewModel.State
			
			contentView.findViewById<TextView>(R.id.tagTitle).text = fragment.getString(state.title)
			val adapter = fragment.adapter
			adapter.setOwnerName(fragment.getString(state.titleNewId))
			// Icon settings are assigned before setData so that rows bound after the data change
			// use them.
			adapter.newColor = state.newIcon
			adapter.selectedColor = state.icon
			adapter.setData(state.tags)
		}
	}
}
