/*
 * Supplies the country selector button by looking it up in the given activity's layout on every
 * call.
 */
package me.gardavia.screens.import_attachment

import me.gardavia.R
import me.gardavia.ui.views.SelectCountryButton

internal class CountryButtonProvider(val activity: ChooseDocumentTypeActivity) : () -> SelectCountryButton {

    override fun invoke(): SelectCountryButton {
        return activity.findViewById(R.id.selectCountryBtn)
    }
}
