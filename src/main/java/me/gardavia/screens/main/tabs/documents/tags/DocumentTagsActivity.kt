/*
 * Shows tag groups for browsing and, in edit mode, the user's own tags, swapping two adapters on
 * one RecyclerView. TagsViewModel drives the screen through LiveData. Edit-state changes reach
 * applyStateTo, which retitles the toolbar, toggles the two menu actions and picks the adapter.
 * The tag-group and user-tag lists fill the two adapters. Click handlers built in
 * setupRecyclerView call back into the view model. The menu must exist before applyStateTo runs,
 * because applyStateTo reads both menu items.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.ui.decoration.SpacingItemDecoration
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar

class DocumentTagsActivity: BaseActivity<TagsViewModel>() {

    /**
     * Set from each user-tag list by TagsObserver and passed to the edit dialog; reading it before
     * the first list arrives throws.
     */
    lateinit var tagNames: List<String>

    /**
     * tagsAdapter holds TagGroup rows for browsing and editTagsAdapter holds Tag rows for edit
     * mode; applyStateTo attaches only one at a time.
     */
    internal val tagsAdapter = DelegationAdapter()
    internal val editTagsAdapter = DelegationAdapter()

    /**
     * Assigned in onCreateOptionsMenu and read by applyStateTo.
     */
    private lateinit var editStartAction: MenuItem
    private lateinit var editCompleteAction: MenuItem

    override fun createViewModel(vmProvider: ViewModelProvider): TagsViewModel {
        return vmProvider.get(TagsViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The layout is set first because setupRecyclerView looks up the list view inside it.
        setContentView(R.layout.activity_documents_tags)
        setToolbar(R.string.tags_title, R.drawable.ic_back)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(findViewById<RecyclerView>(ResourceIds.documentTagsList)) {
            layoutManager = LinearLayoutManager(context)
            adapter = tagsAdapter
            addItemDecoration(SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.documents_divider)))
        }

        // Each adapter gets its own delegate: chips in the browsing list filter by tag, while edit
        // rows open the edit or delete handlers.
        tagsAdapter.delegatesManager.addDelegate(TagGroupAdapter(this, TagSelectHandler(this)))
        editTagsAdapter.delegatesManager.addDelegate(TagsAdapter(EditTagHandler(this), DeleteTagHandler(this)))
    }

    override fun onBackPressed() {
        // Back press does not call super; the view model decides what follows.
        viewModel.onEditButtonClick()
    }

    override fun onViewModelReady(viewModel: TagsViewModel) {
        super.onViewModelReady(viewModel)

        // Each observer is registered only once per LiveData
        val editState = viewModel.getEditState()
        if (!editState.hasObservers()) {
            editState.observe(this, EditStateObserver(this))
        }
        val tagGroups = viewModel.getTagGroups()
        if (!tagGroups.hasObservers()) {
            tagGroups.observe(this, TagNamesObserver(this))
        }
        val userTags = viewModel.getUserTags()
        if (!userTags.hasObservers()) {
            userTags.observe(this, TagsObserver(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tags, menu)
        editStartAction = menu.findItem(R.id.action_edit_start)
        editCompleteAction = menu.findItem(R.id.action_edit_complete)
        // Registered only after both menu items are assigned, since its observer calls
        // switchEditState.
        val hasTags = viewModel.getHasTags()
        if (!hasTags.hasObservers()) {
            hasTags.observe(this, EditModeObserver(this))
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_complete -> viewModel.switchEditState()
            R.id.action_edit_start -> viewModel.startEditing()
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the two edit actions; any other item returns super's result.
        return true
    }

    internal fun applyStateTo(state: TagsViewModel.EditState) {
        supportActionBar?.let { bar ->
            bar.title = getString(
                    if (state.isStart()) R.string.tags_edit_title else R.string.tags_title)
            bar.setDisplayHomeAsUpEnabled(!state.isStart())
        }

        // In the start state only the complete action shows; in the complete state only the start
        // action shows; a state that is neither hides both.
        editCompleteAction.isVisible = state.isStart()
        editStartAction.isVisible = state.isComplete()

        if (state.isStart()) {
            findViewById<RecyclerView>(ResourceIds.documentTagsList).adapter = editTagsAdapter
        } else {
            findViewById<RecyclerView>(ResourceIds.documentTagsList).adapter = tagsAdapter
        }
    }

    override fun launchInternalIntent(internalIntent: NavigationCommand) {
        // A command that yields no intent for this context closes the activity instead of
        // launching anything.
        if (internalIntent.toIntent(this) == null) {
            finish()
        } else {
            super.launchInternalIntent(internalIntent)
        }
    }

    companion object {
        fun createIntent() = NavigationCommand(DocumentTagsActivity::class.java)
    }
}
