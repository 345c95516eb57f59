/*
 * Shows the documents screen: a grouped document list, a tag-filtered document list, a horizontal
 * strip of tag chips and an empty board of form chips. onViewCreated binds the adapters and click
 * handlers, and onViewModelReady subscribes to the view model's LiveData streams, which feed the
 * adapters, chips and hints. When loading ends, onLoadingFinished shows either the grouped list or
 * the tag filter area, depending on whether any tags exist. The addEnabled flag is the only state
 * shared between observers: the empty-state stream writes it and the loading-state mapping reads
 * it.
 */
package me.gardavia.screens.main.documents.all

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import kotlinx.android.synthetic.main.activity_main.dragDropLayout
import kotlinx.android.synthetic.main.fragment_documents.*
import me.gardavia.R
import me.gardavia.documents.FormTagKind
import me.gardavia.model.DocumentForm
import me.gardavia.helpers.hide
import me.gardavia.helpers.hostActivity
import me.gardavia.helpers.requireCtx
import me.gardavia.helpers.show
import me.gardavia.screens.common.adapter.AdapterDelegatesManager
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.main.BaseDocumentsFragment
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.ScrollPosition
import me.gardavia.screens.main.adapters.DocumentAdapter
import me.gardavia.screens.main.adapters.ItemGroup
import me.gardavia.screens.main.tabs.documents.dnd.DefaultDragDropCoordinator
import me.gardavia.ui.views.DocumentChipView
import me.gardavia.screens.common.adapter.setItems

class DocumentsFragment : BaseDocumentsFragment<DocsViewModel>() {

    private var tooltipShown = false
    /**
     * Starts true and becomes false only when emptyState emits true. It is read when loadingState
     * emits, not when it changes.
     */
    private var addEnabled = true

    private val entriesManager = AdapterDelegatesManager()
    private val entriesAdapter =
            DelegationAdapter(entriesManager)

    private val tagsManager =
            AdapterDelegatesManager()
    internal val tagsAdapter =
            DelegationAdapter(tagsManager)

    /**
     * The lambda reads viewModel when a chip is clicked, so it can be built before the view model
     * exists.
     */
    private val filterAdapter =
            TagChipAdapter { viewModel.filterByTag(it) }

    /**
     * Lazy because resources need an attached fragment, which a field initializer would run
     * before.
     */
    private val chipViewHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.document_chip_height)
    }


    /**
     * Handled menu ids consume the event and return true. Any other id falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_auth -> viewModel.onAuthClicked()
            R.id.action_copies -> viewModel.onCopiesClicked()
            R.id.action_search -> viewModel.onSearchClicked()
            R.id.action_tags -> viewModel.onTagsClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, since the fragment instance can outlive its view.
        tooltipShown = false

        setupLists()
        setupEmptyBoard()
        addEntryFab.setOnClickListener { viewModel.onAddDocumentClicked() }
        setupTagFilters()
    }

    private fun setupTagFilters() {
        documentTagFiltersList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = filterAdapter
        }
    }

    private fun setupEmptyBoard() {
        emptyBoardFormContainer.show()
        titleEmptyBoard.text = getString(R.string.documents_empty_title)
        msgEmptyBoard.text = getString(R.string.documents_empty_text)
        addBtnEmptyBoard.text = getString(R.string.add_new_document)
        addBtnEmptyBoard.setOnClickListener { viewModel.onAddDocumentClicked() }
    }

    private fun setupLists() {
        entriesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = entriesAdapter
        }

        filterTagDocument.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tagsAdapter
        }

        // Add delegate for documents and groups
        val ctx = requireCtx()
        val groupAdapter = AdapterDelegatesManager()
        // Group rows render their documents through the nested groupAdapter. The click callback
        // gets an adapter position and opens the item only if it is an ItemGroup.
        entriesManager.addDelegate(DocsGroupDelegate(ctx, groupAdapter, 4) { pos ->
            val item = entriesAdapter.getItem(pos)
            if (item is ItemGroup<*>) {
                viewModel.openGroup(item)
            }
        })
        // The first callback handles a tap on a document inside a group. The second starts a drag
        // for that document's view.
        groupAdapter.addDelegate(DocumentAdapter.create(ctx, { doc ->
            viewModel.onDocumentClicked(doc)
        }, { docView, docCard ->
            // Attach DnD
            val activity = hostActivity() as MainActivity
            val statusBarHeight = activity.statusBarHeight
            val bottomBarHeight = activity.bottomBarHeight
            // The coordinator gets the status and bottom bar heights and the overlay layout. Its
            // callback loads details for the dragged card.
            val stub = DefaultDragDropCoordinator(
                    statusBarHeight,
                    bottomBarHeight,
                    requireCtx(),
                    docView,
                    outdoorLayoutDrawingDnd,
                    { viewModel.loadDocumentDetails(docCard) }
            )
            activity.dragDropLayout.startDrag(stub)
        }))

        // Add delegate for documents filtered by tag
        tagsManager.addDelegate(DocumentDelegate(viewModel::onDocumentClicked))
    }

    override fun onDestroyView() {
        // Drops every pending runnable posted to the view's handler, so none runs against
        // destroyed views.
        view?.handler?.removeCallbacksAndMessages(null)
        // The adapters are fields and outlive the view, so they are detached here to stop them
        // holding the old RecyclerViews.
        entriesList.adapter = null
        filterTagDocument.adapter = null
        documentTagFiltersList.adapter = null
        super.onDestroyView()
    }

    private fun showHints(tags: List<FormTagKind>) {
        val rootView = view ?: return
        // Only the first hint kind in each emission is shown.
        val tag = tags.first()
        val title: String
        val text: String
        val anchor: View?

        when (tag) {
            FormTagKind.Tags -> {
                title = getString(R.string.doc_hint_tags_title)
                text = getString(R.string.doc_hint_tags_message)
                anchor = rootView.findViewById(R.id.action_tags)
            }
            FormTagKind.Copies -> {
                title = getString(R.string.doc_hint_copies_title)
                text = getString(R.string.doc_hint_copies_message)
                anchor = rootView.findViewById(R.id.action_copies)
            }
        }

        // If the menu item view is not found, no tooltip is shown and onHintDismissed is not
        // called for this tag.
        if (anchor != null) {
            with (tooltip) {
                onDismiss = { viewModel.onHintDismissed(tag) }
                show(title, text, anchor)
            }
        }
    }

    override fun onLoadingFinished() {
        // A null or empty tag list fades in the grouped list and raises the toolbar. Otherwise the
        // toolbar is flattened so it joins the tag filter area, and the grouped list is hidden.
        if (viewModel.tags.value.isNullOrEmpty()) {
            val transitionList = arrayOf(entriesList, documentTagFilters, emptyDataBoard, addEntryFab)
            val parent = entriesList.parent as ViewGroup
            val transition = TransitionInflater.from(parent.context).inflateTransition(R.transition.fade)
            for (target in transitionList)
                transition.addTarget(target)
            TransitionManager.beginDelayedTransition(parent, transition)
            ViewCompat.setElevation(toolbar, resources.getDimension(R.dimen.toolbar_elevation))
            entriesList.show()
            documentTagFilters.hide()
        } else {
            ViewCompat.setElevation(toolbar, 0f)
            documentTagFilters.show()
            entriesList.hide()
        }
        // Both outcomes hide the empty-data board and show the add button.
        emptyDataBoard.hide()
        addEntryFab.show()
    }

    /**
     * Rebuilds every chip on each emission, so the container holds exactly one chip per form in
     * list order.
     */
    private fun updateChips(forms: List<DocumentForm>) {
        emptyBoardFormContainer.run {
            removeAllViews()
            forms.forEach { form ->
                DocumentChipView(requireCtx()).apply {
                    setTitle(form.title)
                    setIconUri(form.iconUrlSmall)
                    setOnClickListener { viewModel.openForm(form) }
                    // The view is added before its height is set, because layoutParams are only
                    // assigned by addView.
                    this@run.addView(this)
                    layoutParams.height = chipViewHeight
                }
            }
        }
    }

    internal fun scrollToGroup(scrollPosition: ScrollPosition) {
        // Delegates are walked by index and the search stops at the first DocsGroupDelegate. If
        // none is registered, only the outer list scrolls.
        val manager = entriesAdapter.delegatesManager
        // Find the first group delegate among the registered ones
        val count = manager.delegates.size()
        var groupDelegate: DocsGroupDelegate? = null
        for (i in 0 until count) {
            val delegate = manager.delegates.valueAt(i)
            if (delegate is DocsGroupDelegate) {
                groupDelegate = delegate
                break
            }
        }
        groupDelegate?.scrollTo(scrollPosition)

        // The outer list scrolls to the row after the group delegate has been told where to
        // scroll.
        entriesList.scrollToPosition(scrollPosition.rowPosition)
    }

    override fun createViewModel(vmProvider: ViewModelProvider) =
            vmProvider.get(DocsViewModel::class.java)

    override fun onViewModelReady(viewModel: DocsViewModel) {
        super.onViewModelReady(viewModel)

        // Each hasObservers guard stops a second observer from being added when onViewModelReady
        // runs again for the same view model.
        viewModel.documentGroups.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { items ->
                    if (items != null) {
                        entriesAdapter.setData(items)
                        if (items.isEmpty()) {
                            // An empty list also clears child views directly, after the adapter
                            // update.
                            entriesList.removeAllViews()
                        }
                    }
                })
            }
        }

        viewModel.forms.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { forms ->
                    forms?.let { updateChips(it) }
                })
            }
        }

        viewModel.tags.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { tags ->
                    if (tags != null) {
                        filterAdapter.setData(tags)
                    }
                })
            }
        }

        viewModel.documentItems.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { items ->
                    if (items != null) {
                        tagsAdapter.setData(items)
                    }
                })
            }
        }

        viewModel.hints.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { hints ->
                    if (hints != null) {
                        showHints(hints)
                    }
                })
            }
        }

        viewModel.emptyState.run {
            if (!hasObservers()) {
                observe(this@DocumentsFragment, Observer { empty ->
                    addEnabled = empty != true
                })
            }
        }
        // The filter menu is enabled only when adding is allowed and loading is not true. For
        // example, if emptyState emitted true, addEnabled is false and the mapped value is false
        // whatever the loading state.
        Transformations.map(viewModel.loadingState) { loading -> addEnabled && loading != true }
            .observe(this, FilterMenuObserver(this))
        // The search menu observer follows whether any documents exist.
        viewModel.hasDocuments.observe(this, SearchMenuObserver(this))
        viewModel.scrollPosition.run {
            if (!hasObservers()) {
                // Scroll positions are handed to NavigateObserver, which gets this fragment.
                observe(this@DocumentsFragment, NavigateObserver(this@DocumentsFragment))
            }
        }
    }

    /**
     * Title string resource for this screen.
     */
    override val titleRes: Int = R.string.docs_list_title

    companion object {
        /**
         * Factory that returns a new instance with no arguments.
         */
        fun create() = DocumentsFragment()
    }
}
