/*
 * Gets a MainPresenter from the ViewModelProvider and connects its LiveData to small observer
 * classes that call back into this fragment. EntriesListObserver feeds the adapter, GroupsObserver
 * rebuilds the service chips, ChipsObserver scrolls to a group, and FlagObserver updates hasItems
 * and the menu. onViewCreated fills the empty board, registers the group and tile delegates on the
 * shared delegates manager, and then attaches the adapter to the RecyclerView. Menu actions and
 * button clicks are forwarded to the presenter.
 */
package me.gardavia.screens.main.accounts.all

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.accounts.Service
import me.gardavia.helpers.hostContext
import me.gardavia.screens.common.DialogHost
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.main.BaseDocumentsFragment
import me.gardavia.screens.main.ScrollPosition
import me.gardavia.screens.main.adapters.GroupAdapter
import me.gardavia.ui.views.DocumentChipView
import me.gardavia.ui.views.FlowLayout

/**
 * Accounts tab: lists the accounts grouped by service, or an empty board with popular services.
 */
class AccountsFragment : BaseDocumentsFragment<MainPresenter>(), DialogHost {
    /**
     * Set by FlagObserver from hasAccounts and read by updateMenuVisibility. It stays false until
     * the first non-null value arrives.
     */
    internal var hasItems: Boolean = false

    /**
     * The adapter and AccountsGroupDelegate share this one manager. Delegates are added to it in
     * setupToolbar, after the adapter already holds it.
     */
    private val delegates = AdapterDelegatesManager()
    /**
     * Internal so that EntriesListObserver, ItemMoreHandler and scrollToGroup can set and read its
     * rows.
     */
    internal val adapter = DelegationAdapter(delegates)

    override val titleRes: Int
        get() = R.string.password_fragment_title

    override fun createViewModel(vmProvider: ViewModelProvider): MainPresenter =
        vmProvider.get(MainPresenter::class.java)

    /*
     * Observers
     */

    override fun onViewModelReady(viewModel: MainPresenter) {
        super.onViewModelReady(viewModel)
        with(viewModel) {
            // LiveData.hasObservers is true for any observer. So when onViewModelReady runs again,
            // these streams keep their first observer and get no second one.
            if (!hasAccounts.hasObservers()) {
                hasAccounts.observe(this@AccountsFragment, FlagObserver(this@AccountsFragment))
            }

            if (!askForReview.hasObservers()) {
                askForReview.observe(this@AccountsFragment, RateDialogObserver<Any>(this@AccountsFragment))
            }

            // the documents observer is attached anew on every bind
            val documentsData = documents
            // Dropping this fragment's old observers first leaves exactly one EntriesListObserver,
            // so each change reaches setData once.
            documentsData.removeObservers(this@AccountsFragment)
            documentsData.observe(this@AccountsFragment, EntriesListObserver<Any>(this@AccountsFragment))

            val groupsData = accounts
            if (!groupsData.hasObservers()) {
                groupsData.observe(this@AccountsFragment, GroupsObserver<Any>(this@AccountsFragment))
            }

            val scrollData = searchResult
            if (!scrollData.hasObservers()) {
                scrollData.observe(this@AccountsFragment, ChipsObserver<ScrollPosition?>(this@AccountsFragment))
            }
        }
    }

    /**
     * Finds the first AccountsGroupDelegate among the registered delegates and passes it the
     * position through setListener. It then scrolls the list to positionInfo.rowPosition. If no
     * group delegate is registered, only the scroll happens.
     */
    internal fun scrollToGroup(positionInfo: ScrollPosition) {
        val delegatesManager = adapter.delegatesManager
        var target: GroupAdapter? = null
        for (i in 0 until delegatesManager.delegates.size()) {
            if (delegatesManager.delegates.get(i) is AccountsGroupDelegate) {
                target = delegatesManager.delegates.get(i) as AccountsGroupDelegate
                break
            }
        }
        target?.setListener(positionInfo)

        requireView().findViewById<RecyclerView>(ResourceIds.entriesList).scrollToPosition(positionInfo.rowPosition)
    }

    /*
     * View State
     */

    private fun setupRecyclerView() {
        val list = requireView().findViewById<RecyclerView>(ResourceIds.entriesList)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
    }

    private fun setupToolbar() {
        val ctx = hostContext()
        // The group delegate is registered before the tile delegate. The 4 is its maxItemsInGroup,
        // and ItemMoreHandler receives the row position when a group asks for more.
        val groups = AccountsGroupDelegate(ctx, delegates, 4, ItemMoreHandler(this))
        delegates.addDelegate(groups)

        // AccountDropHandler, when invoked with a tile view and an account id, starts a drag for
        // that account.
        val tiles = AccountsAdapter.create(ctx, AccountSelectionHandler(this), AccountDropHandler(this))
        delegates.addDelegate(tiles)
    }

    private fun setupEmptyBoard() {
        requireView().findViewById<TextView>(ResourceIds.titleEmptyBoard).text =
                getString(R.string.title_board_popular_service)
        requireView().findViewById<TextView>(ResourceIds.msgEmptyBoard).text =
                getString(R.string.msg_board_popular_service)
        requireView().findViewById<Button>(ResourceIds.addBtnEmptyBoard).text =
                getString(R.string.btn_name_board_popular)
        requireView().findViewById<Button>(ResourceIds.addBtnEmptyBoard)
                .setOnClickListener(AddBoardClickListener(this))
    }

    /*
     * UI logic
     */

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the tab becomes visible again, the presenter decides whether the autofill
        // banner should be shown.
        if (!hidden) {
            viewModel.showAutofillBannerIfNeeded()
        }
    }


    public override fun updateMenuVisibility() {
        super.updateMenuVisibility()
        // The old copies item shows only in the authorized zone and while hasAccounts last reported
        // logins with old copies.
        copiesMenuItem?.isVisible = isAuthorized && hasItems
    }

    /**
     * Search, old copies and sign-up are handed to the presenter and consume the event. Any other
     * id falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        R.id.action_search -> {
            viewModel.openAllDocumentsSearch()
            true
        }
        R.id.action_copies -> {
            viewModel.openOldCopies()
            true
        }
        R.id.action_auth -> {
            viewModel.startSignUp()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /*
     * Initialization
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FloatingActionButton>(ResourceIds.addEntryFab)
                .setOnClickListener(AddEntryClickListener(this))

        // setupToolbar registers the delegates before setupRecyclerView attaches the adapter to
        // the list.
        setupEmptyBoard()
        setupToolbar()
        setupRecyclerView()
    }

    /**
     * Rebuilds the board from scratch. It clears the FlowLayout, then adds one chip per service,
     * in list order, with its name, icon and a TagClickListener. An empty list leaves the board
     * empty.
     */
    internal fun showChips(groups: List<Service>) {
        with(requireView().findViewById<FlowLayout>(ResourceIds.emptyBoardFormContainer)) {
            removeAllViews()

            // Read once per rebuild and used both as each chip's height and as an argument to its
            // TagClickListener.
            val chipHeight = this@AccountsFragment.resources.getDimensionPixelSize(R.dimen.document_chip_height)

            for (service in groups) {
                val chip = DocumentChipView(hostContext())
                chip.setTitle(service.name)
                chip.setIconUri(service.image)
                chip.setOnClickListener(TagClickListener(
                        service, this@AccountsFragment,this,chipHeight))
                // The height is set after addView because a programmatically created view gets its
                // layoutParams only when added to a parent. Before that they are null.
                addView(chip)
                chip.layoutParams.height = chipHeight
            }
        }
    }
}
