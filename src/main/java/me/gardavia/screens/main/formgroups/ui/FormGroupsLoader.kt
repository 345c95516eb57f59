package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Function
import me.gardavia.domain.model.FormGroup

/**
 * Maps a country value to its document types. It runs on whichever thread the preference stream
 * emits on.
 */
internal class FormGroupsLoader(
    private val viewModel: FormGroupViewModel
) : Function<String, List<FormGroup>> {

    override fun apply(country: String): List<FormGroup> =
        viewModel.formsInteractor.getDocumentTypesForCountry(country)
}
