/*
 * Success handler for deletion: once the delete Single emits, the presenter dispatches an intent
 * that opens ShowDocumentActivity.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity

internal class OpenDocumentConsumer(private val presenter: DocumentEditPresenter)
    : Consumer<Unit> {

    override fun accept(t: Unit) {
        presenter.dispatch(BaseActivity.createIntent(ShowDocumentActivity::class.java))
    }
}
