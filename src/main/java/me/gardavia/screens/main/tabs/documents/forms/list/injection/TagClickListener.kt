/*
 * On each click, passes the row's underlying Tag, not the PrefilledTag wrapper, to the adapter's
 * tag-click callback.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import android.view.View
import me.gardavia.prefill.PrefilledTag

class TagClickListener(private val adapter: TagAdapter, private val tag: PrefilledTag) : View.OnClickListener {
	override fun onClick(view: View) {
		adapter.onTagClicked(tag.tag)
	}
}
