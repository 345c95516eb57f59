/*
 * Hosts the list shown after a document is added. It builds the layout, registers the two row
 * delegates with one DelegationAdapter, and feeds it whatever list the ViewModel publishes. Row
 * taps and the ready button are forwarded to the ViewModel, which decides where to navigate. The
 * companion builds the NavigationCommand that opens this screen.
 */
package me.gardavia.screens.main.tabs.documents.modify.create.success

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.adapter.setItems

class DocumentAddSuccessActivity : BaseActivity<DocumentAddSuccessViewModel>() {

    private val adapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): DocumentAddSuccessViewModel {
        return vmProvider[DocumentAddSuccessViewModel::class.java]
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_document_add_success)
        findViewById<Button>(ResourceIds.documentAddSuccessReadyBtn).setOnClickListener {
            viewModel.onReadyClick()
        }
        // New-form rows go to addSuggestion, which also records an analytics answer.
        // Existing-document rows go to openSuggestion, which records none.
        adapter.delegatesManager.apply {
            addDelegate(AddButtonAdapter(this@DocumentAddSuccessActivity) {
                viewModel.addSuggestion(it)
            })
            addDelegate(AddedDocumentAdapter(this@DocumentAddSuccessActivity) {
                viewModel.openSuggestion(it)
            })
        }
        findViewById<RecyclerView>(ResourceIds.documentAddSuccessList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResourceIds.documentAddSuccessList).adapter = adapter
    }

    override fun onViewModelReady(viewModel: DocumentAddSuccessViewModel) {
        super.onViewModelReady(viewModel)
        val suggestions = viewModel.suggestions
        // The observer is attached only when none exists yet, so a repeated call does not add a
        // second one that would set the same data twice. Null emissions are ignored.
        if (!suggestions.hasObservers()) {
            suggestions.observe(this, Observer { items ->
                if (items != null) {
                    adapter.setData(items)
                }
            })
        }
    }

    companion object Launcher {
        fun newScreen(docId: String, analyticDocType: String): NavigationCommand = NavigationCommand(
            activityClass = DocumentAddSuccessActivity::class.java,
            extras = Bundle().apply {
                // These keys are the ViewModel's own constants, which its onInitialize reads back.
                // A missing doc id would fail there.
                putString(DocumentAddSuccessViewModel.EXTRA_DOC_ID, docId)
                putString(DocumentAddSuccessViewModel.EXTRA_DOC_TYPE, analyticDocType)
            },
            finishCurrent = true
        )
    }
}
