/*
 * Applies a typeface to the collapsing toolbar title.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.graphics.Typeface
import com.google.android.material.appbar.CollapsingToolbarLayout
import me.gardavia.ResourceIds

internal class TitleTypefaceHandler(private val activity: ShowDocumentActivity) : (Typeface) -> Unit {

    fun applyTypeface(typeface: Typeface) {
        activity.findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbarLayout).setCollapsedTitleTypeface(typeface)
        // Both the collapsed and expanded typefaces are set, so the title keeps one font as the
        // toolbar collapses and expands; setting only one would leave the other state on its
        // default font.
        activity.findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbarLayout).setExpandedTitleTypeface(typeface)
    }

    override fun invoke(typeface: Typeface) {
        applyTypeface(typeface)
    }

}
