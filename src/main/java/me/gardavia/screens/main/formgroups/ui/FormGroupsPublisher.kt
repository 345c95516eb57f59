package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Consumer
import me.gardavia.domain.model.FormGroup

/**
 * Publishes loaded groups to LiveData. It relies on running on the main thread, because setValue
 * requires it.
 */
internal class FormGroupsPublisher(
    private val viewModel: FormGroupViewModel
) : Consumer<List<FormGroup>> {
    /**
     * A null list is stored as is.
     */
    override fun accept(groups: List<FormGroup>?) {
        viewModel.formGroups.value = groups
    }
}
