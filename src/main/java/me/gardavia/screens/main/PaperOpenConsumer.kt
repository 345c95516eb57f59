/*
 * Casts each value to DocumentCountry and dispatches the AddDocumentActivity intent for it; any
 * other type throws ClassCastException.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

import me.gardavia.model.DocumentCountry
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity

class PaperOpenConsumer<T>(private val viewModel: MainViewModel) : Consumer<T> {
    override fun accept(value: T) {
        viewModel.dispatch(AddDocumentActivity.createIntent(value as DocumentCountry, true))
    }
}
