/*
 * Fetches the search view from the toolbar menu's search item on every call. The menu must already
 * contain that item, or the lookup fails.
 */
package me.gardavia.screens.import_attachment

import androidx.appcompat.widget.Toolbar
import me.gardavia.R
import me.gardavia.ui.views.VKSearchView

internal class TypeSearchViewProvider(val activity: ChooseDocumentTypeActivity) : () -> VKSearchView {

    override fun invoke(): VKSearchView {
        return activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item).actionView as VKSearchView
    }
}
