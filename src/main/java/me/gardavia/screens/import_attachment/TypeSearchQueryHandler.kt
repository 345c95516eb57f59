/*
 * Forwards each query string it receives to the onQueryChanged method of
 * ChooseDocumentTypeActivity's view model.
 */
package me.gardavia.screens.import_attachment

internal class TypeSearchQueryHandler(val activity: ChooseDocumentTypeActivity) : (String) -> Unit {

    override fun invoke(query: String) {
        onQueryChanged(query)
    }

    fun onQueryChanged(query: String) {
        activity.viewModel.onQueryChanged(query)
    }
}
