/*
 * Handles a country chosen by position in SelectCountryButton. It records the selection in the
 * adapter, passes the DocumentCountry to the owner's optional onSelectCallback, collapses the
 * add-document FAB and refreshes the status bar colour.
 */
package me.gardavia.ui.views

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.ResourceIds
import me.gardavia.model.DocumentCountry

internal class CountryPickListener(private val owner: SelectCountryButton) : Function1<Int, Unit> {

    override fun invoke(countryPosition: Int) {
        // The adapter's selection is updated before the callback runs, so the callback already
        // sees the new position. The cast fails if the store holds another type at that position.
        owner.countryAdapter.selectedPosition = countryPosition
        val country = owner.countryStore.getItem(countryPosition) as DocumentCountry
        owner.onSelectCallback?.invoke(country)

        val button = owner.findViewById<View>(ResourceIds.addDocumentFab) as FloatingActionButton
        button.setExpanded(false)

        owner.updateStatusBarColor()
    }
}
