/*
 * Rx mapping step that turns each country string from the preference stream into that country's
 * form groups through the interactor.
 */
package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Function
import me.gardavia.model.DocumentFormGroup

internal class FormGroupsLoader(
    private val viewModel: FormGroupViewModel
) : Function<String, List<DocumentFormGroup>> {

    override fun apply(country: String): List<DocumentFormGroup> =
        viewModel.formsInteractor.getDocumentTypesForCountry(country)
}
