/*
 * Shows the fragment's emptyFilteredDocs layout when the observed value is true and hides it when
 * false; a null value changes nothing.
 */
package me.gardavia.screens.main.documents.all

import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.helpers.hide
import me.gardavia.helpers.show

class EmptyFilterObserver(private val fragment: DocumentsFragment) : Observer<Boolean> {

    override fun onChanged(isEmpty: Boolean?) {
        isEmpty?.let {
            val emptyFilterView = fragment.requireView().findViewById<RelativeLayout>(R.id.emptyFilteredDocs)
            if (it) emptyFilterView.show() else emptyFilterView.hide()
        }
    }
}
