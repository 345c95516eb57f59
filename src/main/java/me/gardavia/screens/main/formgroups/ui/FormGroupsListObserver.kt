package me.gardavia.screens.main.formgroups.ui

import androidx.lifecycle.Observer
import me.gardavia.model.FormGroup2

class FormGroupsListObserver(private val fragment: FormGroupsFragment)
    : Observer<List<FormGroup2>> {

    override fun onChanged(formGroups: List<FormGroup2>?) {
        // A null list leaves the adapter's current items unchanged.
        formGroups?.let { fragment.adapter.setItems(it) }
    }
}
