/*
 * Click listener that asks the activity's view model to open the paper of the state it was built
 * with.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.view.View

internal class DocumentClickListener(private val activity: ShowDocumentActivity,
                            private val item: ShowDocumentViewModel.ShowDocumentState) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewModel.openPaper(item.paper.uid)
    }

}
