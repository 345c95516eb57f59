/*
 * Screen listing the user's bank cards. onViewCreated attaches a DelegationAdapter that uses
 * CardsAdapter, fills the empty-board texts, and wires both add buttons to the view model.
 * onViewModelReady then subscribes observers to the view model's LiveData streams. The hasCards
 * field drives whether the old-copies menu item is shown. CardsDiffCallback compares card lists by
 * paper uid and then by equality.
 */
package me.gardavia.screens.main.bankcards

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.R
import me.gardavia.bankcard.BankCard
import me.gardavia.helpers.fragmentContext
import me.gardavia.screens.common.DialogHost
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.main.BaseDocumentsFragment

class CardsFragment : BaseDocumentsFragment<CardsViewModel>(), DialogHost {

    override val titleRes = R.string.cards_fragment_title

    /**
     * Read only by updateMenuVisibility. Its false default keeps the copies item hidden until the
     * field is set.
     */
    internal var hasCards = false

    /**
     * Created together with the fragment; its card delegate is added in setupList.
     */
    internal val adapter = DelegationAdapter()

    /**
     * Uses requireView(), so it must run after the view exists; onViewCreated calls it.
     */
    private fun setupToolbar() {
        requireView().findViewById<TextView>(R.id.titleEmptyBoard).text = getString(R.string.cards_empty_title)
        requireView().findViewById<TextView>(R.id.msgEmptyBoard).text = getString(R.string.cards_empty_message)

        requireView().findViewById<Button>(R.id.addBtnEmptyBoard).apply {
            text = getString(R.string.cards_add_button)
            setOnClickListener(EmptyBoardAddClickListener(this@CardsFragment))
        }
    }

    private fun setupList() {

        val entriesList = requireView().findViewById<RecyclerView>(R.id.entriesList)
        entriesList.adapter = adapter
        entriesList.layoutManager = LinearLayoutManager(context)

        adapter.delegatesManager.run {
            // A tap opens the card's details. A long press hands the pressed view and the card to
            // a new DragDropBinder for drag and drop.
            addDelegate(CardsAdapter(fragmentContext(), onCardClick = { card: BankCard ->
                viewModel.openCardDetails(card)
            }, onCardLongClick = { view: View, card: BankCard ->
                DragDropBinder(fragment = this@CardsFragment).showDragDrop(
                    view = view,
                    card = card)
            })
            )
        }
    }

    override fun updateMenuVisibility() {
        super.updateMenuVisibility()
        // The old copies item (copiesMenuItem): shown while some finance paper has old copies (hasCards
        // counts the finance papers with blobs, as OldCopiesViewModel lists them).
        copiesMenuItem?.isVisible = isAuthorized && hasCards
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs each time the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            viewModel.checkPinCvvBanner()
        }
    }

    /**
     * Returns true for the three handled items and leaves everything else to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                viewModel.openSearch()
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        setupToolbar()

        requireView().findViewById<FloatingActionButton>(R.id.addEntryFab).setOnClickListener(AddCardClickListener(this))
    }

    override fun createViewModel(vmProvider: ViewModelProvider): CardsViewModel {
        return vmProvider.get(CardsViewModel::class.java)
    }

    override fun onViewModelReady(viewModel: CardsViewModel) {
        super.onViewModelReady(viewModel)
        val liveData = viewModel.cardItems
        // Removing observers first keeps repeated calls from stacking card-list observers. The
        // other streams are guarded by hasObservers() instead, so they get an observer only when
        // none is attached at all.
        liveData.removeObservers(this)
        liveData.observe(this, CardsObserver(this))

        if (!viewModel.hasCards.hasObservers()) {
            viewModel.hasCards.observe(this, HasCardsObserver(this))
        }
        if (!viewModel.bannerVisible.hasObservers()) {
            viewModel.bannerVisible.observe(this, RateDialogObserver(this))
        }
        if (!viewModel.searchResult.hasObservers()) {
            viewModel.searchResult.observe(this, ScrollObserver(this))
        }
    }


    /**
     * Both lists must hold items with a non-null paperEntity; otherwise the !! in areItemsTheSame
     * throws. Items with the same paper uid are treated as the same row, and equals then decides
     * whether that row is rebound.
     */
    class CardsDiffCallback(
        private val oldList: List<PaperItem>,
        private val newList: List<PaperItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].paperEntity!!.paper.uid == newList[newItemPosition].paperEntity!!.paper.uid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
