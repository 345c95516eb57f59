/*
 * Forwards each query string it receives to the given activity's view model through setQuery.
 */
package me.gardavia.screens.import_attachment

internal class SearchQueryHandler(val activity: ChooseDocumentActivity) : (String) -> Unit {

    override fun invoke(query: String) {
        onQueryChanged(query)
    }

    fun onQueryChanged(query: String) {
        activity.viewModel.setQuery(query)
    }
}
