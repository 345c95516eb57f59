package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Function
import me.gardavia.model.FormGroup2

/**
 * Maps a country value to its document types. It runs on whichever thread the preference stream
 * emits on.
 */
internal class FormGroupsLoader(
    private val viewModel: FormGroupViewModel
) : Function<String, List<FormGroup2>> {

    override fun apply(country: String): List<FormGroup2> =
        viewModel.formsInteractor.getDocumentTypesForCountry(country)
}
