/*
 * Routes toolbar menu clicks to the fragment's onOptionsItemSelected, whose result reports whether
 * the click was handled.
 */
package me.gardavia.screens.main

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

internal class ToolbarMenuClickListener(private val fragment: BaseDocumentsFragment<*>) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return fragment.onOptionsItemSelected(item)
    }
}
