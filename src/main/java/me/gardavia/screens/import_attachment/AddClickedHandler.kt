package me.gardavia.screens.import_attachment

/**
 * Passes the add button's category string to onAddClicked unchanged.
 */
internal class AddClickedHandler(private val viewModel: ChooseDocumentViewModel) : (String) -> Unit {
    override fun invoke(category: String) {
        viewModel.onAddClicked(category)
    }
}
