package me.gardavia.screens.main.formgroups.ui

import androidx.lifecycle.Observer
import me.gardavia.domain.model.FormGroup

class FormGroupsListObserver(private val fragment: FormGroupsFragment)
    : Observer<List<FormGroup>> {

    override fun onChanged(formGroups: List<FormGroup>?) {
        // A null list leaves the adapter's current items unchanged.
        formGroups?.let { fragment.adapter.setItems(it) }
    }
}
