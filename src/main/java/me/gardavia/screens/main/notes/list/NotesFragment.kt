/*
 * Shows notes in a two-column staggered grid and passes user actions to NotesViewModel.
 * onViewCreated fills the empty-state views, sets up the RecyclerView and registers a NotesAdapter
 * delegate on the shared DelegationAdapter. onViewModelReady subscribes to the notes list and to
 * search results. A new list is diffed against the adapter's current items with NotesDiffCallback,
 * and a search result scrolls the grid to its position. A long press on a note starts a drag
 * through DefaultDragDropCoordinator, with a callback that opens that note by id.
 */
package me.gardavia.screens.main.notes.list

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.helpers.ViewHelper
import me.gardavia.helpers.fragmentContext
import me.gardavia.helpers.parentActivity
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.main.BaseDocumentsFragment
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.ScrollPosition
import me.gardavia.screens.main.tabs.documents.dnd.DefaultDragDropCoordinator
import me.gardavia.screens.main.tabs.documents.dnd.DragDropLayout
import me.gardavia.screens.common.adapter.setItems

class NotesFragment : BaseDocumentsFragment<NotesViewModel>() {

    override val titleRes: Int
        get() = R.string.notes_title

    /**
     * The adapter belongs to the fragment rather than the view, so it keeps its items when the
     * view is recreated.
     */
    private val adapter: DelegationAdapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): NotesViewModel {
        // ViewModelProvider returns the instance it already holds for this owner, or creates one.
        return vmProvider[NotesViewModel::class.java]
    }

    override fun onViewModelReady(viewModel: NotesViewModel) {
        super.onViewModelReady(viewModel)
        viewModel.getNotes().apply {
            // Existing observers are removed first, so running this again does not deliver each
            // list twice.
            removeObservers(this@NotesFragment)
            observe(this@NotesFragment, object: Observer<List<Note>> {
                override fun onChanged(papers: List<Note>?) {
                    if (papers != null) {
                        // The current items are copied before setItems replaces them, so DiffUtil
                        // can compare the old contents with papers.
                        val oldList = adapter.copyItems() as List<Note>
                        adapter.setItems(papers, NotesDiffCallback(oldList, papers))
                    }
                }
            })
        }

        viewModel.searchResult.also {
            // The observer is added only when none is attached yet, which keeps repeated calls
            // from stacking scroll handlers.
            if (!it.hasObservers()) {
                it.observe(this, object: Observer<ScrollPosition?> {
                    override fun onChanged(position: ScrollPosition?) {
                        if (position != null) {
                            // scrollToPosition jumps straight to the item's position without a
                            // smooth scroll.
                            val itemPosition: Int = position.itemPosition
                            requireView()
                                .findViewById<RecyclerView>(ResourceIds.entriesList)
                                .scrollToPosition(itemPosition)
                        }
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // The floating button and the empty-state button both lead to openAddNote.
        requireView().findViewById<FloatingActionButton>(ResourceIds.addEntryFab).setOnClickListener {
            viewModel.openAddNote()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids return true. Any other id goes to the superclass.
        when (item.getItemId()) {
            R.id.action_auth -> {
                viewModel.startSignUp()
                return true
            }
            R.id.action_search -> {
                viewModel.openDocumentSearch()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupToolbar() {
        // Fills the empty-state title and message and wires its add button.
        requireView().findViewById<TextView>(ResourceIds.titleEmptyBoard).text = getString(R.string.notes_empty_title)
        requireView().findViewById<TextView>(ResourceIds.msgEmptyBoard).text = getString(R.string.notes_empty_descr)
        requireView().findViewById<Button>(ResourceIds.addBtnEmptyBoard).setOnClickListener {
            viewModel.openAddNote()
        }
    }

    private fun setupRecyclerView() {
        val view: RecyclerView = requireView().findViewById(ResourceIds.entriesList)
        // Two vertical columns in a staggered layout, so cards of different heights (with or
        // without an image) are packed without gaps.
        val lm: RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.setLayoutManager(lm)
        view.setItemAnimator(DefaultItemAnimator())
        view.setAdapter(adapter)

        val resources: Resources = view.getResources()
        val resTopOffset: Int = resources.getDimensionPixelSize(R.dimen.note_rv_padding)
        // Top and bottom padding come from dimension resources.
        ViewHelper.setPaddingTop(view, resTopOffset)

        val bottomOffset: Int = resources.getDimensionPixelSize(R.dimen.papers_list_bottom_offset_large)
        ViewHelper.setPaddingBottom(view, bottomOffset)

        val context: Context = fragmentContext()
        // The delegate gets two callbacks: a tap opens the note, and a long press starts a drag.
        adapter.delegatesManager.addDelegate(NotesAdapter(
            context,
            {
                viewModel.openNote(it)
            },
            { view: View, noteId: String ->
                val activity: MainActivity = parentActivity() as MainActivity
                val statusBarHeight: Int = activity.statusBarHeight
                val toolbarHeight: Int = activity.bottomBarHeight
                val dragContext: Context = fragmentContext()

                val dragLayout = requireView().findViewById<FrameLayout>(ResourceIds.outdoorLayoutDrawingDnd)

                // The coordinator gets the bar heights, a context, the pressed card and this
                // fragment's drag frame. Its trailing lambda opens the note by the uid passed to
                // the long-click handler.
                val coordinator = DefaultDragDropCoordinator(
                    statusBarHeight,
                    toolbarHeight,
                    dragContext,
                    view,
                    dragLayout
                ) {
                    viewModel.openNoteById(noteId)
                }
                // The drag is started on the activity's DragDropLayout, not on a view of this
                // fragment.
                activity.findViewById<DragDropLayout>(ResourceIds.dragDropLayout).startDrag(coordinator)
            }
        ))
    }

    /**
     * Compares the old and new note lists by position for DiffUtil.
     */
    class NotesDiffCallback(
        private val oldList: List<Note>,
        private val newList: List<Note>
    ): DiffUtil.Callback() {

        /**
         * Contents match only when the title, the body, the blob count, the first blob's uid and
         * the class of the first blob's syncState all match. For example, a note whose first blob
         * moves to another syncState class is redrawn even if its text is unchanged.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldNote: Note = oldList.get(oldPos)
            val newNote: Note = newList.get(newPos)
            if (oldNote.title == newNote.title) {
                if (oldNote.body == newNote.body) {
                    if (oldNote.blobs.size == newNote.blobs.size) {
                        // Only the first blob is compared
                        val oldBlob: LocalBlob? = oldNote.blobs.firstOrNull()
                        val newBlob: LocalBlob? = newNote.blobs.firstOrNull()
                        // When both notes have no blobs, both sides are null, so the comparison is
                        // true.
                        return oldBlob?.uid == newBlob?.uid &&
                                oldBlob?.syncState?.javaClass == newBlob?.syncState?.javaClass
                    }
                    return false
                }
                return false
            }
            return false
        }

        /**
         * Notes keep their identity through uid, so edits to one note animate as a change
         * rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
            return oldList.get(oldItemPos).uid == newList.get(newItemPos).uid
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

}
