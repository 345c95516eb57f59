/*
 * Final Rx step: writes each emitted group list into formGroups with setValue, so it has to run on
 * the main thread.
 */
package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Consumer
import me.gardavia.model.DocumentFormGroup

internal class FormGroupsPublisher(
    private val viewModel: FormGroupViewModel
) : Consumer<List<DocumentFormGroup>> {
    override fun accept(groups: List<DocumentFormGroup>?) {
        viewModel.formGroups.value = groups
    }
}
