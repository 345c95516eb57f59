/*
 * Hands each non-null list of form groups to the fragment's adapter through setItems; null is
 * ignored.
 */
package me.gardavia.screens.main.formgroups.ui

import androidx.lifecycle.Observer
import me.gardavia.model.DocumentFormGroup

class FormGroupsListObserver(private val fragment: FormGroupsFragment)
    : Observer<List<DocumentFormGroup>> {

    override fun onChanged(formGroups: List<DocumentFormGroup>?) {
        formGroups?.let { fragment.adapter.setItems(it) }
    }
}
