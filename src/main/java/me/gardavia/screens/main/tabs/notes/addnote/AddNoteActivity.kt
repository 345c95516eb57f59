/*
 * Hosts the note editor. onPreCreate inflates the layout and wires buttons, inputs and the photo
 * grid to small listener classes. onViewModelReady attaches text watchers and one observer per
 * view model live data, and those observers call back into the internal methods here. Saving goes
 * through viewModel.saveOrNavigate from three places: the apply menu item, back for an
 * authenticated user, and onStop as auto-save. Two flags gate that auto-save: savingInProgress,
 * set by an explicit save or by FinishOnSaveObserver, and skipAutoSave, set on internal navigation
 * and cleared in onResume.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.util.Linkify
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.android.synthetic.main.activity_add_note.*
import me.gardavia.R
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.helpers.ImportErrorHandler
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.makeVisible
import me.gardavia.helpers.setPaddingTop
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.common.vm.addphoto.BasePhotoPickerActivity
import me.gardavia.screens.main.adapters.PhotoAdapter
import me.gardavia.g.share.ShareDialogFragment
import me.gardavia.screens.common.adapter.setItems

class AddNoteActivity : BasePhotoPickerActivity<AddNoteViewModel>(), ShareDialogFragment.ShareListener {

    /**
     * Once true, onStop no longer auto-saves, and nothing in this class sets it back to false.
     */
    internal var savingInProgress = false
    /**
     * Decides whether showPhotoNotes may collapse the grid to three photos plus a more button. The
     * value is kept across recreation under STATE_IS_MORE_BTN_VISIBLE.
     */
    private var isMoreButtonVisible = false
    /**
     * Read only by onBackPressed, and only when the user is not authenticated.
     */
    internal var anonymousNote = false
    private var skipAutoSave = false

    internal val photoAdapter = DelegationAdapter()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these alphas are computed by the provider
     * objects on first read and must stay on one thread.
     */
    private val disableAlpha by lazy(LazyThreadSafetyMode.NONE, DisableAlphaProvider(this))
    private val enableAlpha by lazy(LazyThreadSafetyMode.NONE, EnableAlphaProvider(this))

    internal val actionHandlers = LinkTouchInterceptor()
    internal val arrowKeyMovement = ArrowKeyMovementMethod.getInstance()

    /**
     * Dims and blocks share and delete together. setEmptyState calls this for an empty note.
     */
    internal fun disableButtons() {
        noteShareBtn.run {
            alpha = disableAlpha
            isClickable = false
        }
        noteDeleteBtn.run {
            alpha = disableAlpha
            isClickable = false
        }
    }

    internal fun enableButtons() {
        noteShareBtn.run {
            alpha = enableAlpha
            isClickable = true
        }
        noteDeleteBtn.run {
            alpha = enableAlpha
            isClickable = true
        }
    }

    internal fun showDiscard() = noteDeleteBtn.makeVisible()

    internal fun hideDiscard() = noteDeleteBtn.makeGone()

    internal fun setEmptyState(isEmpty: Boolean) = if (isEmpty) disableButtons() else enableButtons()

    /**
     * Needs the views from setContentView, so onPreCreate calls it after the layout is set.
     */
    private fun setupListeners() {
        setupPhotoList()
        noteShareBtn.setOnClickListener(ActionClickListener(this))
        noteDeleteBtn.setOnClickListener(SecondActionClickListener(this))
        inputNoteName.pasteBigTextCallback = NameBigPasteAction(this)
        inputNoteName.copyTextCallback = NameCopyTextAction(this)
        inputNoteContent.pasteBigTextCallback = ContentBigPasteAction(this)
        inputNoteContent.copyTextCallback = ContentCopyTextAction(this)
        contentRoot.setOnClickListener(ContentClearClickListener(this))
        setupFocusListeners()
    }

    private fun setupPhotoList() {
        photoNotesList.run {
            // Three columns in a vertical staggered grid.
            layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            adapter = photoAdapter
            isNestedScrollingEnabled = false
            // A single photo delegate is added here. Since setupPhotoList runs once per
            // onPreCreate, the adapter has one delegate per activity instance.
            photoAdapter.delegatesManager.addDelegate(
                    PhotoAdapter.createPhoto(this@AddNoteActivity, PaperSelectedHandler(this@AddNoteActivity),
                            PaperTapHandler(
                                    this@AddNoteActivity
                            ))
            )
        }
    }

    private fun setupFocusListeners() {
        actionHandlers.setLinkClickListener(UrlSpanRemover(this))
        actionHandlers.setOnLinkClickListener(ContentFocusClearListener(this))
        inputNoteContent.onFocusChangeListener = NoteBodyFocusListener(this)
    }

    /**
     * The negative button runs DiscardNoteListener and the positive button runs
     * ConfirmDeleteListener, both holding this activity.
     */
    internal fun showLengthDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.note_length_dialog_title)
        dialog.setMessage(R.string.note_copy_length_dialog_message)
        dialog.setNegativeButton(R.string.note_length_dialog_exit, DiscardNoteListener(this))
        dialog.setPositiveButton(R.string.note_length_dialog_cut, ConfirmDeleteListener(this))
        dialog.show()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): AddNoteViewModel {
        return vmProvider.get(AddNoteViewModel::class.java)
    }

    override fun onShareChosen() {
        viewModel.onPrimaryActionClicked()
    }

    /**
     * Set before super so that the onStop of this exit (a navigation of the view model) skips
     * auto-save. onResume clears the flag again.
     */
    override fun launchInternalIntent(internalIntent: NavigationCommand) {
        skipAutoSave = true
        super.launchInternalIntent(internalIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code with RESULT_OK drops focus from both inputs and turns off the
        // more-button collapse. Every result still reaches super.
        if (requestCode == 4324 && resultCode == RESULT_OK) {
            inputNoteName.clearFocus()
            inputNoteContent.clearFocus()
            isMoreButtonVisible = false
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Authentication is checked first, so an authenticated anonymous note saves without the
        // dialog. super.onBackPressed is not called in any branch, so leaving depends on the view
        // model or on the dialog listeners.
        when {
            viewModel.isAuthenticated -> saveNote(isExiting = true)
            anonymousNote -> {
                AlertDialog.Builder(this).run {
                    setMessage(R.string.note_anon_save_confirmation)
                    setPositiveButton(
                            R.string.note_anon_save_configmation_ok,
                            DialogDismissListener(this@AddNoteActivity)
                    )
                    setNegativeButton(
                            R.string.note_anon_save_confirmation_delete,
                            CancelDialogPositiveListener(this@AddNoteActivity)
                    )
                    // Dismissing the dialog by back or by an outside touch goes to
                    // CancelDialogCancelListener, separate from both buttons.
                    setOnCancelListener(CancelDialogCancelListener(this@AddNoteActivity))
                }.create().show()
            }
            else -> viewModel.onBackRequested()
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_add_note)
        setToolbar(null, R.drawable.ic_back)
        // The more-button flag is restored before setupListeners runs, ahead of any photo list
        // shown later.
        restoreMoreButtonState(savedInstanceState)
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_apply, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.apply) {
            // saveNote marks savingInProgress, so the onStop that follows does not save a second
            // time.
            saveNote(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Cleared before super so that onStop calls auto-save again after an internal navigation
        // returns.
        skipAutoSave = false
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Takes the button's real visibility at save time, so a grid that was expanded or
        // collapsed is restored the same way.
        isMoreButtonVisible = morePhotoNotesBtn.visibility == View.VISIBLE
        outState.putBoolean("STATE_IS_MORE_BTN_VISIBLE", isMoreButtonVisible)
    }

    override fun onStop() {
        if (!savingInProgress && !skipAutoSave) {
            // hideKeyboard is true only when the activity is finishing, and isSaving is always
            // false for this auto-save.
            viewModel.saveOrNavigate(showPhotoPicker = false, hideKeyboard = isFinishing, isSaving = false)
        }
        super.onStop()
    }

    private fun restoreMoreButtonState(bundle: Bundle?) {
        // No bundle means a fresh start and gives true. A bundle without the key gives false, the
        // Bundle default.
        isMoreButtonVisible = bundle?.getBoolean("STATE_IS_MORE_BTN_VISIBLE") ?: true
    }

    override fun onViewModelReady(viewModel: AddNoteViewModel) {
        super.onViewModelReady(viewModel)
        // The name field reports to the view model only, while the content field's watcher also
        // gets this activity.
        inputNoteName.addTextChangedListener(PresenterTextWatcher(viewModel))
        inputNoteContent.addTextChangedListener(ActivityTextWatcher(this, viewModel))
        // each live data gets its observer only once
        val isCreateLive = viewModel.isCreateLive
        if (!isCreateLive.hasObservers()) {
            isCreateLive.observe(this, KeyboardObserver(this))
        }
        val noteDataLive = viewModel.noteDataLive
        if (!noteDataLive.hasObservers()) {
            noteDataLive.observe(this, NoteDataObserver(this))
        }
        val photoEventLive = viewModel.photoEventLive
        if (!photoEventLive.hasObservers()) {
            photoEventLive.observe(this, BlobUpdateObserver(this))
        }
        val buttonState = viewModel.buttonState
        if (!buttonState.hasObservers()) {
            buttonState.observe(this, MenuStateObserver(this))
        }
        val note = viewModel.note
        if (!note.hasObservers()) {
            note.observe(this, ShareNoteObserver(this))
        }
        val closeEventLive = viewModel.closeEventLive
        if (!closeEventLive.hasObservers()) {
            closeEventLive.observe(this, FinishOnSaveObserver(this))
        }
        val hasPhotos = viewModel.hasPhotos
        if (!hasPhotos.hasObservers()) {
            // This observer also gets the view model, and NoteExitClickListener calls deleteNote
            // through it.
            hasPhotos.observe(this, DeleteNoteDialogObserver(this, viewModel))
        }
        val lengthState = viewModel.lengthState
        if (!lengthState.hasObservers()) {
            lengthState.observe(this, NoteLimitObserver(this))
        }
        val refreshEvent = viewModel.refreshEvent
        if (!refreshEvent.hasObservers()) {
            refreshEvent.observe(this, ActivityRefreshObserver(this))
        }
        val photosLive = viewModel.photosLive
        if (!photosLive.hasObservers()) {
            photosLive.observe(this, PhotoButtonObserver(this))
        }
    }

    internal fun addLinks(spannable: Spannable) {
        // Adds clickable spans for email addresses and web URLs to the given text in place.
        Linkify.addLinks(spannable, Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS)
    }

    /**
     * Uses the same title and message as showLengthDialog, but both buttons act on the pending
     * paste held by noteBodyInput rather than on the activity.
     */
    internal fun showPasteDialog(noteBodyInput: NoteBodyInput) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.note_length_dialog_title)
        dialog.setMessage(R.string.note_copy_length_dialog_message)
        dialog.setNegativeButton(
                R.string.note_length_paste_dialog_cancel,
                ClearPendingPasteListener(noteBodyInput)
        )
        dialog.setPositiveButton(R.string.note_length_dialog_cut, ConfirmPendingPasteListener(noteBodyInput))
        dialog.show()
    }

    /**
     * Example: with isMoreButtonVisible true, five photos and an adapter holding zero items, the
     * first three are shown and the button text counts two more. With three or fewer photos, a
     * cleared flag, or an adapter already past three items, all photos are shown and the button is
     * hidden.
     */
    internal fun showPhotoNotes(photos: List<LocalBlob>) {
        if (photos.isEmpty()) {
            photoNotesBox.makeGone()
            photoAdapter.clearItems()
            // An empty list hides the box and clears the adapter, so the next non-empty list
            // starts from zero items.
            inputNoteName.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.add_notes_element_margin_small))
        } else {
            inputNoteName.setPaddingTop(0)
            photoNotesBox.makeVisible()
            if (!isMoreButtonVisible || photos.size <= 3 ||
                    photoAdapter.itemCount > 3) {
                morePhotoNotesBtn.makeGone()
                photoAdapter.setItems(photos)
            } else {
                photoAdapter.setItems(photos.take(3))
                morePhotoNotesBtn.makeVisible()
                val additionalPhotosCount = photos.size - 3
                morePhotoNotesBtn.text = getString(
                        R.string.more_notes_photo_btn_title,
                        morePhotoNotesBtn.resources.getQuantityString(
                                R.plurals.file_plural, additionalPhotosCount,
                                additionalPhotosCount
                        )
                )
                // The listener keeps the full list, not only the three shown.
                morePhotoNotesBtn.setOnClickListener(SelectedPapersClickListener(this, photos))
            }
        }
    }

    internal fun saveNote(isExiting: Boolean) {
        // Set before saveOrNavigate so that an onStop during the save does not start an auto-save.
        savingInProgress = true
        viewModel.saveOrNavigate(showPhotoPicker = true, hideKeyboard = true, isSaving = isExiting)
    }

    override fun showException(error: Throwable) {
        // Blob save failures go to ImportErrorHandler with their cause, and other errors use the
        // base handling.
        if (error is FailedToSaveBlobException) {
            ImportErrorHandler.handleImportError(error.cause, this)
        } else {
            super.showException(error)
        }
    }

    companion object {
        /**
         * Both extras are always written, with an empty list and a null package by default. This
         * command carries request code 104, while forNote sets none.
         */
        fun forAttachments(attachmentsUris: List<String> = emptyList(), sourcePackage: String? = null): NavigationCommand {
            val args = Bundle()
            args.putStringArrayList("extra_attachments_uris", ArrayList(attachmentsUris))
            args.putString("extra_source_package", sourcePackage)
            return NavigationCommand(AddNoteActivity::class.java, args, requestCode = 104)
        }

        fun forNote(uid: String): NavigationCommand {
            val arg = Bundle()
            arg.putString("NOTE_ID_ARG", uid)
            return NavigationCommand(AddNoteActivity::class.java, arg)
        }
    }
}
