package me.gardavia.screens.import_attachment

/**
 * Passes the add button's category string to onCategorySelected unchanged.
 */
internal class AddClickedHandler(private val viewModel: ImportAttachmentViewModel) : (String) -> Unit {
    override fun invoke(category: String) {
        viewModel.onCategorySelected(category)
    }
}
