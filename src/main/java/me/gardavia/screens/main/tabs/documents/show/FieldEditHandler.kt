/*
 * Forwards a field's title, value string and key unchanged to the view model's copyField, as a
 * three-argument callback.
 */
package me.gardavia.screens.main.tabs.documents.show

internal class FieldEditHandler(private val activity: ShowDocumentActivity) : (String, String, String) -> Unit {

    fun onFieldChanged(title: String, values: String, paramKey: String){
        activity.viewModel.copyField(title, values, paramKey)
    }

    override fun invoke(title: String, values: String, paramKey: String) {
        onFieldChanged(title, values, paramKey)
    }

}
