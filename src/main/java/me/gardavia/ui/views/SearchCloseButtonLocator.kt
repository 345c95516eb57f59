/*
 * When called, looks up the search view's close button by id each time instead of caching it.
 */
package me.gardavia.ui.views

import android.widget.ImageView
import me.gardavia.R

internal class SearchCloseButtonLocator(private val searchView: VKSearchView) : () -> ImageView {

    override fun invoke(): ImageView =
        searchView.findViewById(R.id.search_close_btn)
}
