/*
 * Android screen for creating or editing a document through a smart-field form, with tag chips,
 * photo copies and an optional scan button. onPreCreate restores saved form bytes and the
 * invalid-fields flag, builds the form inflater and disables the submit button. onViewModelReady
 * sets visibility from the view model's uiState and registers one observer per LiveData; those
 * observers call back into the internal methods here, such as attachForm, which installs the
 * PreqFormGroup into createDocGarvaVio. The shared state is formGroup, savedFormBytes,
 * hasInvalidFields and the tags list: uiState must be set before onStop, onPrepareOptionsMenu or
 * attachForm read it, and inflater before attachForm runs.
 */
package me.gardavia.screens.main.tabs.common

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import valvono.DocScanner
import kotlinx.android.synthetic.main.activity_modify_paper.*
import me.gardavia.R
import me.gardavia.formcache.FormCacheData
import me.gardavia.prefill.PrefilledTag
import me.gardavia.model.DocumentForm
import me.gardavia.helpers.ImportErrorHandler
import me.gardavia.helpers.UidGenerator
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.vm.addphoto.BasePhotoPickerActivity
import me.gardavia.screens.main.adapters.PhotoAdapter
import me.gardavia.screens.main.documents.edit.DocumentEditPresenter
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.colors.ColorChipAdapter
import me.gardavia.screens.main.tabs.common.tags.AddTagChip
import me.gardavia.screens.main.tabs.common.tags.TagWrapper
import me.gardavia.screens.main.tabs.documents.tags.EditTagDialogFragment
import me.gardavia.smartfields.BrickLayoutParamsProvider
import me.gardavia.smartfields.FormDecorator
import me.gardavia.smartfields.SmartFieldExpandActivity
import me.gardavia.smartfields.GarvaVioMapper
import me.gardavia.smartfields.VkPreqFormInflater
import me.gardavia.smartfields.VkFieldSupplements
import me.gardavia.smartfields.VkSmartFieldFactory
import me.gardavia.smartfields.customObtainFields
import me.gardavia.ui.views.ChipView
import ru.tinkoff.core.smartfields.ByteFormSerializer
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormGroup
import ru.tinkoff.core.smartfields.api.preq.PreqFormGroup
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater
import ru.tinkoff.core.smartfields.input.InputServiceInfo

/**
 * Activity whose form, photo and tag state is driven by ModifyPaperViewModel events and written
 * back to it on stop, back press and activity results.
 */
class ModifyPaperActivity : BasePhotoPickerActivity<ModifyPaperViewModel>() {

	lateinit var form: DocumentForm

	lateinit var supplements: VkFieldSupplements

	private lateinit var uiState: FormScreenState
	internal lateinit var inflater: PreqFormInflater
	internal var formGroup: PreqFormGroup? = null

	/**
	 * Checked in onStop: only while false are the form values handed to the view model.
	 */
	private var isFormStopped: Boolean = false
	/**
	 * True only when the activity starts without saved state; attachForm uses it to choose between
	 * the form cache and the saved bytes.
	 */
	private var isFirstStart: Boolean = false
	private var hasInvalidFields: Boolean = false
	/**
	 * Serialized field values from the previous instance, applied by restoreFormBytes once a form
	 * group is attached.
	 */
	private var savedFormBytes: ByteArray? = null
	internal val formFieldsState = GarvaVioMapper()

	internal val photosAdapter = DelegationAdapter()
	/**
	 * When true, renderTags shows only attached chips.
	 */
	internal var hasUnselectedTags = false

	override fun createViewModel(vmProvider: ViewModelProvider): ModifyPaperViewModel {
		// The provider builds the documents' view model (DocumentEditPresenter).
		return vmProvider[DocumentEditPresenter::class.java]
	}

	override fun onPreCreate(savedInstanceState: Bundle?) {
		super.onPreCreate(savedInstanceState)
		setContentView(R.layout.activity_modify_paper)
		window.setBackgroundDrawable(null)

		// savedInstanceState is null only on a fresh launch, not after recreation.
		isFirstStart = savedInstanceState == null

		// Restores what onSaveInstanceState wrote, so a form that had failed validation is
		// validated again when validateIfNeeded runs later.
		savedInstanceState?.let {
			savedFormBytes = it.getByteArray(STATE_FORM_FIELDS_BYTES)
			hasInvalidFields = it.getBoolean(STATE_FORM_HAS_INVALID_FIELDS, false)
			validateIfNeeded()
		}
		inflater = VkPreqFormInflater.VkPreqFormInflaterBuilder()
				.setSupplements(supplements)
				.setFieldFactory(VkSmartFieldFactory())
				.build()

		// Stays disabled until updateSubmitButton finds at least one filled field.
		createDocSubmit.isEnabled = false
		createDocSubmit.setOnClickListener(SaveClickListener(this))
	}

	override fun onViewModelReady(viewModel: ModifyPaperViewModel) {
		super.onViewModelReady(viewModel)

		uiState = viewModel.uiState
		setToolbar(uiState.title, R.drawable.ic_back)

		createDocSubmit.text = uiState.saveButtonTitle
		// saveVisible also decides the scan button: without it the button is hidden and gets no
		// click listener.
		if (uiState.saveVisible) {
			smartFieldScanBtn.setOnClickListener(FieldClickListener(this))
		} else {
			// cast so the View extension is used instead of FloatingActionButton.hide()
			(smartFieldScanBtn as View).hide()
		}

		if (uiState.addVisible) {
			setupPhotoNotes()
			documentCopies.show()
		} else {
			documentCopies.hide()
		}

		if (uiState.draft) {
			tagsTitle.show()
			containerTags.show()
			(supportFragmentManager.findFragmentByTag(EditTagDialogFragment::class.java.canonicalName) as? EditTagDialogFragment)
					?.onTagSaved = onTagsSelected
		} else {
			tagsTitle.hide()
			containerTags.hide()
		}

		// Each LiveData gets an observer only when it has none yet, so no second observer is added
		// to the same view model's data.
		viewModel.observeReady(form).run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, FormInflateObserver(this@ModifyPaperActivity, viewModel))
			}
		}

		viewModel.tagItems.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, TagListObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.conflictMessage.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, androidx.lifecycle.Observer { type -> type?.let { showPersonConflictDialog(it) } })
			}
		}
		viewModel.observeBlobs().run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, DocCopiesObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.addedScan.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, BlobUpdateObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.discardDialog.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, DialogObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.saveDialog.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, ExitConfirmObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.formCacheData.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, ResultObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.innEvent.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, FieldValueObserver(this@ModifyPaperActivity))
			}
		}
		viewModel.refresh.run {
			if (!hasObservers()) {
				observe(this@ModifyPaperActivity, ActivityNonNullObserver(this@ModifyPaperActivity))
			}
		}
	}

	/**
	 * Picks the colour from the number of photos, e.g. count 0 gives n5 and count 3 gives n3, and
	 * sets the copies button's click listener again on each call.
	 */
	internal fun updateAddPhotoColor(count: Int) {
		val colorId = when {
			count > 0 -> R.color.n3
			else -> R.color.n5
		}
		addPhotoIcon.drawable.setColorFilter(getColorCompat(colorId), PorterDuff.Mode.SRC_IN)
		documentCopiesAdd.setTextColor(getColorCompat(colorId))
		documentCopiesBtn.setOnClickListener(ActionClickListener(this))
	}

	private fun setupPhotoNotes() {
		// The chip delegate opens the gallery; the photo delegate selects or removes a blob.
		photosAdapter.delegatesManager.addDelegate(ColorChipAdapter(this, onClick = GalleryRequestAction(this)))
		photosAdapter.delegatesManager.addDelegate(PhotoAdapter.createPhoto(
				this,
				SelectBlobAction(this),
				RemoveBlobAction(this))
		)

		photoNotesList.adapter = photosAdapter
		// Four-column vertical grid; nested scrolling is off, so the list scrolls as part of the
		// outer screen.
		photoNotesList.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
		photoNotesList.isNestedScrollingEnabled = false
	}

	/**
	 * Sets isShouldStart on each input service whose type is a scan type and returns the group, or
	 * null when no form is attached yet.
	 */
	internal fun setFormShouldStart(shouldStart: Boolean): PreqFormGroup? {
		return formGroup?.apply {
			inputServiceInfoMap
					.filter { it.value.serviceType in SmartFieldExpandActivity.scanServiceTypes }
					.forEach {
						val serviceInfo = it.value as InputServiceInfo
						serviceInfo.isShouldStart = shouldStart
					}
		}
	}

	/**
	 * The pair holds the form group and the layout tokens used to lay out its fields.
	 */
	internal fun attachForm(formGroupWithTokens: Pair<PreqFormGroup, Map<String, PreqFormInflater.LayoutToken>>) {
		formGroup = formGroupWithTokens.first
		// The decorator must be set before inflating, since this method and onActivityResult later
		// call onFormViewsUpdated on it.
		createDocGarvaVio.formDecoratorAdapter = FormDecorator()
		inflater.attachForm(formGroupWithTokens.first, createDocGarvaVio, formGroupWithTokens.second, BrickLayoutParamsProvider())
		updateScanButton(formGroupWithTokens.first)
		// Enabled forms take values from the draft; otherwise a fresh launch asks the view model
		// for the form cache, while a recreated screen fills tags first and then overwrites them
		// with the saved bytes, so values from before the recreation win.
		if (uiState.enabled) {
			viewModel.draft.run {
				if (!hasObservers()) {
					observe(this@ModifyPaperActivity, FormObserver(this@ModifyPaperActivity))
				}
			}
		} else {
			if (isFirstStart) {
				viewModel.observeFormCache(form, formGroupWithTokens.first)
			} else {
				viewModel.fillWithTags(formGroupWithTokens.first, true)
				formGroup?.restoreFormBytes()
				updateSubmitButton()
			}
			createDocGarvaVio.formDecoratorAdapter.onFormViewsUpdated(formGroup)
		}
	}

	/**
	 * No-op when no bytes were saved.
	 */
	internal fun FormGroup.restoreFormBytes() {
		savedFormBytes?.let {
			updateFormWithBytes(ByteFormSerializer.ByteArray(it))
		}
	}

	/**
	 * If any input service is a scan type, shows the scan button, uses the taller bottom spacer
	 * and starts recognition, which onDestroy releases; otherwise only the shorter spacer is set.
	 */
	internal fun updateScanButton(formGroup: PreqFormGroup) {
		if (formGroup.inputServiceInfoMap.values
						.any { it.serviceType in SmartFieldExpandActivity.scanServiceTypes }
		) {
			// cast so the View extension is used instead of FloatingActionButton.show()
			(smartFieldScanBtn as View).show()
			createValvoNoSpace.layoutParams.height = resources.getDimensionPixelSize(R.dimen.tag_bottom_margin_with_scan)
			DocScanner.startRecognition(applicationContext, 3)
		} else {
			createValvoNoSpace.layoutParams.height = resources.getDimensionPixelSize(R.dimen.tag_bottom_margin_without_scan)
		}
	}

	/**
	 * Overwrites the fields with cached bytes, then gives the group to the view model and reports
	 * the cache as ready; nothing happens when no form is attached.
	 */
	private fun restoreForm(formCache: FormCacheData) {
		formGroup?.let {
			it.updateFormWithBytes(ByteFormSerializer.ByteArray(formCache.formData))
			viewModel.attachFormGroup(it)
			viewModel.onFormCacheReady()
			updateSubmitButton()
		}
	}

	internal fun updateSubmitButton() {
		// Enabled only when customObtainFields returns a non-empty result; a null group or null
		// result disables it.
		createDocSubmit.isEnabled = formGroup?.customObtainFields()?.isNotEmpty() == true
	}

	/**
	 * The positive button confirms deletion through the view model; the negative one only
	 * dismisses.
	 */
	internal fun showDialog(config: DialogConfig) {
		AlertDialog.Builder(this)
				.setTitle(config.getTitle(this))
				.setMessage(config.getMessage(this))
				.setNegativeButton(config.cancelButtonResId, null)
				.setPositiveButton(config.okButtonResId, DialogInterface.OnClickListener { _, _ -> viewModel.onDeleteConfirmed() })
				.show()
	}

	/**
	 * Leaving finishes the activity without saving; cancel keeps the screen open.
	 */
	internal fun showExitConfirm(config: DialogConfig) {
		AlertDialog.Builder(this, R.style.AlertDialogThemeBase)
				.setMessage(config.getMessage(this))
				.setPositiveButton(R.string.doc_edit_exit_confirm_leave, DialogInterface.OnClickListener { _, _ -> finish() })
				.setNegativeButton(R.string.cancel, null)
				.show()
	}

	/**
	 * Keep applies the cached form; cancel sends the current group to the view model instead.
	 */
	internal fun showRestoreDialog(formCache: FormCacheData) {
		AlertDialog.Builder(this, R.style.AlertDialogThemeBase)
				.setMessage(R.string.restore_document_message)
				.setPositiveButton(R.string.keep_on, DialogInterface.OnClickListener { _, _ -> restoreForm(formCache) })
				.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ -> formGroup?.let { viewModel.setFormFromGroup(it) } })
				.show()
	}

	/**
	 * Only the "person" type shows a dialog; any other value is ignored. Change removes the
	 * conflicting tag and the second button adds the prefilled one.
	 */
	private fun showPersonConflictDialog(type: String) {
		if (type == "person") {
			val titleMessage =
					getString(R.string.doc_new_tag_coflict_hint, getString(R.string.doc_new_tag_conflict_person_hint))
			val newMessage = getString(R.string.doc_new_tag_coflict_new, getString(R.string.doc_new_tag_conflict_person_new))
			val builder = AlertDialog.Builder(this, R.style.AlertDialogThemeBase)
					.setMessage(titleMessage)
					.setPositiveButton(R.string.doc_new_tag_coflict_change, DialogInterface.OnClickListener { _, _ -> viewModel.toggleTagRemoved(type) })
					.setNegativeButton(newMessage, DialogInterface.OnClickListener { _, _ -> viewModel.togglePrefillTagAdded(type) })

			builder.show()
		}
	}

	override fun showException(error: Throwable) {
		// Blob save failures are reported through the import error handler using their cause; all
		// other errors go to the base handling.
		if (error is FailedToSaveBlobException) {
			ImportErrorHandler.handleImportError(error.cause, this)
		} else {
			super.showException(error)
		}
	}

	override fun onStop() {
		// On stop, a form that is not enabled is handed to the view model unless the app is locked
		// or the form was stopped.
		if (!isFormStopped && !isAppLocked) {
			if (!uiState.enabled) {
				formGroup?.let { viewModel.onFormSelected(it) }
			}
		}
		super.onStop()
	}

	override fun onDestroy() {
		super.onDestroy()
		DocScanner.release()
	}

	override fun onBackPressed() {
		val group = formGroup
		// With a form attached, the view model decides what back does; without one the default
		// back runs.
		if (group != null) {
			viewModel.handleFormReady(group)
		} else {
			super.onBackPressed()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Only the field bytes and the invalid flag are kept; onPreCreate reads them back.
		formGroup?.let { outState.putByteArray(STATE_FORM_FIELDS_BYTES, it.bytes.byteArray) }
		outState.putBoolean(STATE_FORM_HAS_INVALID_FIELDS, hasInvalidFields)
	}

	internal fun validateIfNeeded() {
		if (hasInvalidFields) {
			validateForm()
		}
	}

	internal fun scrollToFirstInvalidField() {
		// Scrolls to the top of the first field whose validation failed.
		formGroup?.baseFields?.first { !it.validationResult.isFieldValid }
				?.let {
					createDocScroll.smoothScrollTo(0, it.view.top)
				}
	}

	internal fun validateForm() {
		formGroup?.let {
			it.validateAndUpdateView()
			// Kept so that onSaveInstanceState and validateIfNeeded know the last result.
			hasInvalidFields = !it.isFormValid
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		var resultOk = false
		// Runs for every result, so scan services do not start again on their own.
		setFormShouldStart(false)

		// A finished scan is added whatever the request code.
		if (data?.extras?.getBoolean("is_scan_complete_arg") == true) {
			data.getStringExtra("scan_result_arg")?.let { viewModel.addScan(it) }
		}

		when (requestCode) {
			// Request 100 merges the returned Form into the current group, redraws the decorated
			// views and refreshes the submit button; only this branch marks the result as handled,
			// and the base class is not called for it.
			100 -> {
				val extractor = data?.getParcelableExtra<Form>("arg_extractor")
				extractor?.let {
					formGroup?.let { group ->
						group.updateFormWith(it, FieldMergeLogger)
						createDocGarvaVio.formDecoratorAdapter.onFormViewsUpdated(group)
						createDocGarvaVio.requestLayout()
					}
					updateSubmitButton()
				}
				validateIfNeeded()
				resultOk = true
			}
			else -> {
				super.onActivityResult(requestCode, resultCode, data)
			}
		}

		// A snapshot is saved only after a handled request 100 and only when a form is attached.
		if (resultOk) {
			formGroup?.let { viewModel.saveFormSnapshot(form, it) }
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_edit_paper, menu)
		return true
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// The remove action is shown only for enabled forms.
		menu.findItem(R.id.action_remove).isVisible = uiState.enabled
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_remove -> {
				// Removal is passed to the view model, and the menu event is consumed.
				viewModel.clearDialogEvents()
				return true
			}
			else -> return super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Height of the add chip: top margin plus the no-scan bottom margin plus an empty chip
	 * measured with unspecified specs. Computed once without locking.
	 */
	private val tagViewHeight by lazy(LazyThreadSafetyMode.NONE) {
		resources.getDimensionPixelSize(R.dimen.tag_top_margin) +
				resources.getDimensionPixelSize(R.dimen.tag_bottom_margin_without_scan) +
				ChipView.create(this@ModifyPaperActivity, "").run { measure(0, 0); measuredHeight }
	}
	/**
	 * Turns false in refreshTags once 50 attached user tags exist.
	 */
	private var canAddTags = true
	internal var tags = listOf<TagWrapper>()
	private val tagClickListener = View.OnClickListener { view ->
		// A chip's view tag is the uid of its tag: the chip attaches or detaches that tag.
		tags.firstOrNull { it.tag.uid == view.tag }?.let {
			it.toggleAttached()
			refreshTags()
		}
	}
	private val addTagClickListener = ExpandToggleListener(this)
	private val onTagsSelected = TagSelectedAction(this)

	/**
	 * Rebuilds every chip from a copy of tags. E.g. A attached and B detached: with
	 * hasUnselectedTags true only A shows and the add chip has no title; after resetTagsAndRender
	 * both show, with the title.
	 */
	private fun renderTags() {
		tagBox.removeAllViews()

		for (title in tags.toList()) {
			if (!title.isAttached && hasUnselectedTags) {
				continue
			}

			val view = ChipView.create(this, title.title, title.isAttached).apply {
				this.tag = title.tag.uid
				setOnClickListener(tagClickListener)
			}
			tagBox.addView(view)
		}

		if (canAddTags) {
			val view = AddTagChip(this).apply {
				setTitleVisible(!hasUnselectedTags)
			}
			view.setOnClickListener(addTagClickListener)
			tagBox.addView(view)
			// The height is set after addView, which gives the view its layout params.
			view.layoutParams.height = tagViewHeight
		}
	}

	internal fun openTagPicker() {
		// The picker gets the names of the "user" tags already present.
		EditTagDialogFragment.newAddInstance(onTagsSelected, tags.filter { it.tag.tagType == "user" }.map { it.tag.name })
				.show(supportFragmentManager, EditTagDialogFragment::class.java.canonicalName)
	}

	internal fun resetTagsAndRender() {
		hasUnselectedTags = false
		renderTags()
		scrollTagsIntoView()
	}

	internal fun scrollTagsIntoView() {
		// Posted so the scroll runs after the rebuilt chips are laid out.
		containerTags.post(ScrollToTagsRunnable(this))
	}

	internal fun refreshTags() {
		// E.g. 50 attached user tags give canAddTags false, and renderTags leaves out the add
		// chip.
		hasUnselectedTags = tags.any { !it.isAttached }
		// no more user tags can be added once 50 are attached
		canAddTags = tags.count { it.isUserTag && it.isAttached } < 50

		renderTags()
	}

	/**
	 * Builds the navigation commands that open this screen; the saved-state keys are used only
	 * inside this activity.
	 */
	companion object ScreenFactory {
		private const val STATE_FORM_FIELDS_BYTES = "state_form_fields"
		private const val STATE_FORM_HAS_INVALID_FIELDS = "has_invalid_fields"

		fun createScreen(
				form: DocumentForm, prefilledTags: List<PrefilledTag> = listOf(),
				passPrefilledTagsTypes: List<String> = listOf(),
				screenSource: ScreenMode = ScreenMode.EMPTY,
				isFromEmptyScreen: Boolean = false,
				attachmentsUris: List<String> = listOf(),
				sourceMessengerPackage: String? = null
		): NavigationCommand {
			// Creating gets a new generated uid and request code 104; absent lists are stored as
			// empty lists.
			val bundle = Bundle()
			bundle.putBoolean("me.gardavia.arg.IS_FROM_EMPTY_SCREEN", isFromEmptyScreen)
			bundle.putParcelable("me.gardavia.arg.FORM", form)
			bundle.putString("me.gardavia.arg.UID", UidGenerator.IdGenerator.generate())
			bundle.putSerializable("me.gardavia.extra.EXTRA_SOURCE_SCREEN", screenSource)
			bundle.putParcelableArrayList("me.gardavia.extra.PREFILLED_TAGS", ArrayList(prefilledTags))
			bundle.putStringArrayList("me.gardavia.extra.EXTRA_PASSED_PREFILLED_TAGS_TYPES", ArrayList(passPrefilledTagsTypes))
			bundle.putStringArrayList("me.gardavia.extra.ATTACHMENTS_URIS", ArrayList(attachmentsUris))
			bundle.putString("me.gardavia.extra.SOURCE_PACKAGE", sourceMessengerPackage)
			return NavigationCommand(ModifyPaperActivity::class.java, bundle, requestCode = 104)
		}

		fun editScreen(uid: String, form: DocumentForm, initialField: String? = null): NavigationCommand {
			// Editing reuses the given uid, sets IS_EDIT and passes no request code.
			val bundle = Bundle()
			bundle.putParcelable("me.gardavia.arg.FORM", form)
			bundle.putString("me.gardavia.arg.UID", uid)
			bundle.putBoolean("me.gardavia.arg.IS_EDIT", true)
			bundle.putString("me.gardavia.arg.INITIAL_FIELD", initialField)
			return NavigationCommand(ModifyPaperActivity::class.java, bundle)
		}
	}
}
