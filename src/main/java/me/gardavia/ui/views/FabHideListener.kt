/*
 * On click, collapses the add-document FAB found under the owner SelectCountryButton, then
 * refreshes the owner's status bar colour.
 */
package me.gardavia.ui.views

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.ResourceIds

internal class FabHideListener(private val owner: SelectCountryButton) : View.OnClickListener {

    override fun onClick(v: View) {
        val button = owner.findViewById<View>(ResourceIds.addDocumentFab) as FloatingActionButton
        button.setExpanded(false)

        owner.updateStatusBarColor()
    }
}
