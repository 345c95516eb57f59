/*
 * Pushes each non-null value from the observed LiveData into the documents list's adapter,
 * treating that value as a list of items.
 */
package me.gardavia.screens.import_attachment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems

class DocumentsObserver<T>(val activity: ChooseDocumentActivity) : Observer<T> {

    override fun onChanged(results: T?) {
        results?.let {
            // The value must be a List at runtime and the adapter a DelegationAdapter, or these
            // casts throw.
            val items = results as List<Any>
            val adapter = activity.findViewById<RecyclerView>(R.id.documentsList).adapter as DelegationAdapter
            return adapter.setItems(items)
        }
    }
}
