/*
 * Screen that lists the items from RecyclerBinViewModel and lets the user restore them, delete
 * them permanently, or clear them all. onPreCreate builds the layout, the list and the empty view.
 * bindViewModel then observes documents, which feed showItems, and emptyTrashVisible, which shows
 * a hint snackbar. Row delegates call showActionDialog, and the sheet's choice comes back through
 * onRecyclerBinAction. The toolbar clear item asks for confirmation before calling emptyTrash, and
 * it is visible only while the adapter holds data.
 */
package me.gardavia.screens.main.tabs.more.trash

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_recycler_bin.*
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.show
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.BeforeCategoryTitlePredicate
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.common.items.NoteDelegate
import me.gardavia.screens.common.items.PaperDelegate
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.main.bankcards.CardsAdapter
import me.gardavia.ui.decoration.DividerItemDecoration

class RecyclerBinActivity : BaseActivity<RecyclerBinViewModel>(), RecyclerBinActionsBottomSheet.RecyclerBinActionsListener {
    companion object {
        fun navigation(): NavigationCommand {
            return NavigationCommand(RecyclerBinActivity::class.java)
        }
    }

    /**
     * Set in onCreateOptionsMenu; onPrepareOptionsMenu reads it, so it relies on the menu having
     * been created first.
     */
    private lateinit var menuItemClear: MenuItem
    private val adapter = DelegationAdapter()

    /**
     * Every delegate except the category title routes its row action to showActionDialog.
     */
    private fun registerDelegates() {
        adapter.delegatesManager.apply {
            addDelegate(CategoryTitleDelegate(true))
            addDelegate(DocumentDelegate(::showActionDialog))
            addDelegate(NoteDelegate(::showActionDialog))
            addDelegate(CardsAdapter(this@RecyclerBinActivity, ::showActionDialog))
            addDelegate(PaperDelegate(::showActionDialog))
        }
    }

    /**
     * Fills the empty view's icon and texts once; showItems decides whether that view is visible.
     */
    private fun showEmptyState() {
        val drawable = loadDrawable(R.drawable.ic_delete_large, R.color.n6)
        emptySearchResultsIcon.setImageDrawable(drawable)
        emptySearchResultsTitle.text = getString(R.string.trash_empty_title)
        emptySearchResultsMessage.text = getString(R.string.trash_how_to)
    }

    private fun setupRecyclerView() {
        recyclerBinList.layoutManager = LinearLayoutManager(recyclerBinList.context)
        recyclerBinList.adapter = adapter
        val divider = loadDrawable(R.drawable.divider_search)
        recyclerBinList.addItemDecoration(DividerItemDecoration(divider, predicate = BeforeCategoryTitlePredicate()))
    }

    /**
     * Only the positive button empties the trash; the cancel button has a null listener, so it
     * just closes the dialog.
     */
    private fun showClearDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.trash_clear_dialog_title)
            .setMessage(R.string.trash_clear_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.trash_clear_btn) { _, _ -> viewModel.emptyTrash() }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recycler_bin, menu)
        menuItemClear = menu.findItem(R.id.action_clear)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                showClearDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called again after each invalidateOptionsMenu in showItems; for example, an empty list hides
     * the clear item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItemClear.isVisible = !adapter.isEmpty()
        return true
    }

    override fun createViewModel(vmProvider: ViewModelProvider): RecyclerBinViewModel {
        return vmProvider[RecyclerBinViewModel::class.java]
    }

    /**
     * setContentView must come before the steps that follow, which use views from
     * activity_recycler_bin.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_recycler_bin)

        setToolbar(R.string.trash_title, R.drawable.ic_back)
        setupRecyclerView()
        registerDelegates()
        showEmptyState()
    }

    /**
     * The sheet carries only the Paper; its tag is the sheet class's canonical name.
     */
    private fun showActionDialog(source: PaperSource) {
        val bottomSheet = RecyclerBinActionsBottomSheet.newInstance(source.paper)
        bottomSheet.show(supportFragmentManager, RecyclerBinActionsBottomSheet::class.java.canonicalName)
    }

    /**
     * Action codes other than the two constants are ignored.
     */
    override fun onRecyclerBinAction(action: Int, item: Paper) {
        when (action) {
            RecyclerBinActionsBottomSheet.RESTORE_ACTION -> viewModel.restoreDocument(item)
            RecyclerBinActionsBottomSheet.DELETE_ACTION -> viewModel.deletePermanently(item)
        }
    }

    /**
     * The hasObservers checks stop a second observer from being added when the same LiveData
     * instance is bound again.
     */
    override fun bindViewModel(viewModel: RecyclerBinViewModel) {
        super.bindViewModel(viewModel)

        viewModel.documents.also {
            if (!it.hasObservers()) {
                it.observe(this, Observer { items ->
                    items?.let { showItems(items) }
                })
            }
        }

        viewModel.emptyTrashVisible.also {
            if (!it.hasObservers()) {
                it.observe(this, Observer { show ->
                    if (show != null && show) {
                        // Shown only for a true value; LENGTH_INDEFINITE keeps it on screen until
                        // it is dismissed, for example through its action.
                        val snackbar: com.google.android.material.snackbar.Snackbar = Snackbar.make(recyclerBinList, R.string.trash_how_to, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.n9))
                        // The action only dismisses the snackbar
                        snackbar.setAction(R.string.trash_action_ok) { }
                        snackbar.show()
                    }
                })
            }
        }
    }

    /**
     * Example: an empty list hides recyclerBinList and shows the empty container, and the adapter
     * still receives the empty list. invalidateOptionsMenu then lets onPrepareOptionsMenu hide the
     * clear item, based on the adapter's new content.
     */
    private fun showItems(items: List<Any>) {
        if (items.isEmpty()) {
            hide(recyclerBinList)
            show(emptySearchResultsContainer)
        } else {
            show(recyclerBinList)
            hide(emptySearchResultsContainer)
        }
        adapter.setData(items)
        invalidateOptionsMenu()
    }
}
