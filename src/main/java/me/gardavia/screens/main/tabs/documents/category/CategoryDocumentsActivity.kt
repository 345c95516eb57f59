/*
 * Lists the documents of one group. onPreCreate sets the layout and the toolbar title from the
 * intent extra, and wires the add button to the view model. When the view model is ready, the list
 * gets its document and category-title delegates and observes the view model's document list.
 * createArgs builds the NavigationCommand that opens this screen with a title, the group id and
 * request code 104.
 */
package me.gardavia.screens.main.tabs.documents.category

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar

class CategoryDocumentsActivity : BaseActivity<CategoryDocumentsViewModel>() {

    private val adapter = DelegationAdapter()

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_category_documents)
        setToolbar(intent.getStringExtra("me.gardavia.extra.TITLE"), R.drawable.ic_back)
        // The lambda reads viewModel only when the button is clicked, not while the screen is
        // being set up.
        findViewById<FloatingActionButton>(R.id.categoryDocumentsAddBtn)
                .setOnClickListener { viewModel.onAddClicked() }
    }

    override fun onViewModelReady(viewModel: CategoryDocumentsViewModel) {
        super.onViewModelReady(viewModel)

        // The delegates need viewModel, which is why list setup waits for onViewModelReady instead
        // of running in onPreCreate.
        setupList()
        viewModel.documents.apply {
            // Observes only when no observer exists yet, so calling this again does not add
            // duplicate observers.
            if (!hasObservers()) {
                observe(this@CategoryDocumentsActivity, Observer { documents ->
                    documents?.let { adapter.setData(it) }
                })
            }
        }
    }

    private fun setupList() {
        findViewById<RecyclerView>(R.id.categoryDocumentsList).apply {
            adapter = this@CategoryDocumentsActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        adapter.delegatesManager.apply {
            addDelegate(DocumentDelegate(viewModel::onDocumentClicked))
            addDelegate(CategoryTitleDelegate())
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): CategoryDocumentsViewModel {
        return vmProvider.get(CategoryDocumentsViewModel::class.java)
    }

    companion object {
        fun createArgs(
            title: String,
            formGroupId: String
        ): NavigationCommand =
            Bundle().run {
                putString("me.gardavia.extra.TITLE", title)
                // The view model reads this key from its bundle and fails without it.
                putString(PARAM_GROUP_ID, formGroupId)
                // The view model's onResult compares against this same code, 104.
                NavigationCommand(CategoryDocumentsActivity::class.java, extras = this, requestCode = REQ_SHOW_CATEGORY)
            }

        private const val REQ_SHOW_CATEGORY = 104

        private const val PARAM_GROUP_ID = "me.gardavia.extra.GROUP_ID"
    }
}
