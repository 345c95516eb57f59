/*
 * Base fragment for list screens that inflates a shared root layout and builds the toolbar menu.
 * It fades between an empty board and the entries list as loading starts and finishes. The
 * authorized flag arrives from the view model's authorizedState through AuthorizedStateObserver,
 * which stores it with setAuthorized, starts observeSyncState when it is true and then calls
 * updateMenuVisibility. Menu item fields are filled only in setupToolbar during onViewCreated.
 * Sync subscriptions live in disposables, which is cleared on each re-observe and in
 * onDestroyView.
 */
package me.gardavia.screens.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.disposables.CompositeDisposable
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper
import me.gardavia.screens.common.base.BaseFragment
import me.gardavia.ui.views.FlowLayout

abstract class BaseDocumentsFragment<VM : PaperListViewModel<*>> : BaseFragment<VM>() {
    /**
     * Menu items stay null until setupToolbar runs; copies and tags are reached only through
     * copiesMenuItem and getTagsItem.
     */
    private var copiesItem: MenuItem? = null
    private var tagsItem: MenuItem? = null
    protected var authItem: MenuItem? = null
    internal var searchItem: MenuItem? = null

    /**
     * String resource id that setupToolbar uses for the toolbar title.
     */
    abstract val titleRes: Int

    /**
     * False until AuthorizedStateObserver delivers a value, so until then updateMenuVisibility
     * shows the auth item and hides search.
     */
    private var authorized: Boolean = false

    protected val copiesMenuItem: MenuItem?
        get() = copiesItem

    protected val isAuthorized: Boolean
        get() = authorized

    override fun onViewModelReady(viewModel: VM) {
        super.onViewModelReady(viewModel)
        // Skips registration while authorizedState (the authorized zone) already has an active observer,
        // so updates are not handled twice.
        if (!viewModel.authorizedState.hasActiveObservers()) {
            // The fragment is the lifecycle owner, so LiveData stops delivering to this observer
            // once the fragment is destroyed.
            val liveData = viewModel.authorizedState
            liveData.observe(this,
                AuthorizedStateObserver(this)
            )
        }
    }

    /**
     * The auth item is visible only while authorized is false, and search only while it is true.
     * Items that are still null before setupToolbar are skipped.
     */
    internal open fun updateMenuVisibility() {
        if (authItem != null) {
            authItem!!.isVisible = !authorized
        }
        if (searchItem != null) {
            searchItem!!.isVisible = authorized
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_root, container, false)
    }

    /**
     * The hidden flag goes straight to setLoading: hiding the fragment passes true and showing it
     * passes false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.setLoading(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        // Must run after the view exists, since requireView throws otherwise; the menu is inflated
        // before the findItem calls so they can return the items.
        val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolbar)
        toolbar.title = getString(titleRes)
        (requireView().findViewById<View>(ResourceIds.toolbar) as Toolbar).inflateMenu(R.menu.menu_documents)
        val menu = (requireView().findViewById<View>(ResourceIds.toolbar) as Toolbar).menu
        copiesItem = menu.findItem(R.id.action_copies)
        authItem = menu.findItem(R.id.action_auth)
        searchItem = menu.findItem(R.id.action_search)
        tagsItem = menu.findItem(R.id.action_tags)
        (requireView().findViewById<View>(ResourceIds.toolbar) as Toolbar).setOnMenuItemClickListener(
            ToolbarMenuClickListener(this)
        )
    }

    /**
     * Clears earlier subscriptions first so repeated busy states do not stack indicator consumers.
     * Does nothing unless the host activity is a SyncBusySource.
     */
    internal open fun observeSyncState() {
        val source = activity
        if (source is SyncBusySource) {
            disposables.clear()
            val disposable = source.observeSyncBusy().subscribe(
                SyncIndicatorConsumer(this)
            )
            disposables.add(disposable)
        }
    }

    /**
     * Created with the fragment, so it already exists when observeSyncState first adds to it.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // Clearing here stops SyncIndicatorConsumer from reaching this view after it is gone;
        // clear, unlike dispose, leaves the container reusable if the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }


    /**
     * authorized holds the authorized-zone flag passed in by AuthorizedStateObserver.
     */
    internal fun setAuthorized(authorized: Boolean) {
        this.authorized = authorized
    }

    /**
     * Shows the empty board and form container and hides the FAB and list; beginDelayedTransition
     * is called before these visibility changes so that they fade.
     */
    override fun onLoadingStarted() {
        // The empty board's parent is the scene root for the transition.
        val rootView = requireView().findViewById<View>(ResourceIds.emptyDataBoard).parent as ViewGroup

        val views = arrayOf(
            requireView().findViewById<View>(ResourceIds.emptyDataBoard),
            requireView().findViewById<View>(ResourceIds.emptyBoardFormContainer),
            requireView().findViewById<View>(ResourceIds.addEntryFab),
            requireView().findViewById<View>(ResourceIds.entriesList)
        )
        val transition = TransitionInflater.from(rootView.context).inflateTransition(R.transition.fade)

        for (view in views) {
            // Only these four views are targets, so no other child of the root is animated by the
            // fade.
            transition.addTarget(view)
        }

        TransitionManager.beginDelayedTransition(rootView, transition)

        ViewHelper.show(requireView().findViewById<View>(ResourceIds.emptyDataBoard) as ConstraintLayout)
        ViewHelper.show(requireView().findViewById<View>(ResourceIds.emptyBoardFormContainer)  as FlowLayout)
        ViewHelper.hide(requireView().findViewById<View>(ResourceIds.addEntryFab) as FloatingActionButton)
        ViewHelper.hide(requireView().findViewById<View>(ResourceIds.entriesList)  as RecyclerView)
    }

    /**
     * Reverse of onLoadingStarted: the board and form go through makeInvisible instead of hide,
     * and the list and FAB are shown.
     */
    override fun onLoadingFinished() {
        // Here the scene root comes from the entries list's parent, not the empty board's.
        val rootView = requireView().findViewById<View>(ResourceIds.entriesList).parent as ViewGroup


        val views = arrayOf(
            requireView().findViewById<View>(ResourceIds.emptyBoardFormContainer),
            requireView().findViewById<View>(ResourceIds.emptyDataBoard),
            requireView().findViewById<View>(ResourceIds.entriesList),
            requireView().findViewById<View>(ResourceIds.addEntryFab)
        )
        val transition = TransitionInflater.from(rootView.context).inflateTransition(R.transition.fade)

        for (view in views) {
            transition.addTarget(view)
        }

        TransitionManager.beginDelayedTransition(rootView, transition)

        ViewHelper.makeInvisible(requireView().findViewById<View>(ResourceIds.emptyBoardFormContainer)  as FlowLayout)
        ViewHelper.makeInvisible(requireView().findViewById<View>(ResourceIds.emptyDataBoard) as ConstraintLayout)
        ViewHelper.show(requireView().findViewById<View>(ResourceIds.entriesList) as RecyclerView)
        ViewHelper.show(requireView().findViewById<View>(ResourceIds.addEntryFab)    as FloatingActionButton)
    }

    internal fun getTagsItem(): MenuItem? {
        return tagsItem
    }
}
