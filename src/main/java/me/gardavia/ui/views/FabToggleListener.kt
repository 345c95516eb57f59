/*
 * On click, flips the expanded state of the add-document FAB under the owner SelectCountryButton,
 * then refreshes the owner's status bar colour.
 */
package me.gardavia.ui.views

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.ResourceIds

internal class FabToggleListener(private val owner: SelectCountryButton) : View.OnClickListener {

    override fun onClick(v: View) {
        val button = owner.findViewById<View>(ResourceIds.addDocumentFab) as FloatingActionButton
        val button1 = owner.findViewById<View>(ResourceIds.addDocumentFab) as FloatingActionButton
        // Both lookups resolve the same id, so the FAB's current state is read and its opposite is
        // set.
        button.setExpanded(!button1.isExpanded)

        owner.updateStatusBarColor()
    }
}
