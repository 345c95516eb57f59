/*
 * Forwards each click on the create-new row to the adapter's create-tag callback.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import android.view.View

class CreateTagClickListener(private val adapter: TagAdapter) : View.OnClickListener {
	override fun onClick(view: View) {
		adapter.onCreateNewTagClicked()
	}
}
