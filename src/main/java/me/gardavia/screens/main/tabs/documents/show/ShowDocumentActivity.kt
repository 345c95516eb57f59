/*
 * Shows one document. onPreCreate builds the photo section and the field renderer.
 * onViewModelReady then binds the view model's LiveData to observer objects that call back into
 * this class's internal methods. renderDocument draws a loaded state: header colour, icon, title,
 * status icon, fields, tags, the old-data button and photos. While data loads, showPlaceholder
 * hides the content and pulses placeholder rows, and hidePlaceholder fades the placeholder out.
 * Menu actions and share callbacks forward to the view model.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import me.gardavia.R
import me.gardavia.prefill.Tag
import me.gardavia.g.share.ShareDialogFragment
import me.gardavia.g.share.ShareDialogItem
import me.gardavia.g.share.ShareDismissListener
import me.gardavia.g.share.ShareFieldBottomSheet
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.hide
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.setVisible
import me.gardavia.helpers.show
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.vm.addphoto.BasePhotoPickerActivity
import me.gardavia.screens.main.pages.AppBarOffsetListener
import me.gardavia.screens.main.tabs.accounts.detail.OldDataButton
import me.gardavia.ui.views.FlowLayout
import me.gardavia.ui.views.VKImageView

class ShowDocumentActivity : BasePhotoPickerActivity<ShowDocumentViewModel>(),
    ShareFieldBottomSheet.ShareFieldCallback, ShareDialogFragment.ShareListener, ShareDismissListener {

    /**
     * Colour string kept for the document; it is internal, so helper classes in this package can
     * reach it.
     */
    internal var docBgColor: String? = null
    /**
     * Draws the document's sections into showDocumentSectionsRoot. It is created in onPreCreate,
     * so onDismiss and renderDocument must not run before that.
     */
    private lateinit var documentSectionsAdapter: SmartFieldsRenderer
    /**
     * The photo section. Its view anchors the field renderer, and renderDocument feeds it the
     * paper's blobs.
     */
    internal lateinit var photosViewHolder: DocumentPhotosView
    /**
     * Non-null only while the placeholder pulse runs; hidePlaceholder relies on that to fade out
     * at most once per showPlaceholder.
     */
    private var placeholderAnimator: ObjectAnimator? = null
    /**
     * lateinit and not assigned in this class, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogItems: List<ShareDialogItem>
    /**
     * When both this and isOfflineMode are true, the share item is hidden and the docEmptyDoc
     * label is shown.
     */
    internal var isEmptyDocument = false
    internal var isOfflineMode = false

    /**
     * When no pulse is running, this only clears the field. Otherwise it cancels the pulse, shows
     * the content and fades the placeholder to alpha 0 over 200 ms with ToolbarAnimationListener
     * attached.
     */
    internal fun hidePlaceholder() {
        placeholderAnimator?.run {
            this.cancel()
            show(findViewById(R.id.content))
            ObjectAnimator
                .ofFloat(findViewById(R.id.placeholder), View.ALPHA, 0f)
                .apply {
                    addListener(ToolbarAnimationListener(this@ShowDocumentActivity))
                    duration = 200L
                    start()
                }
        }
        // Cleared in both branches, so a second call does nothing.
        placeholderAnimator = null
    }

    /**
     * The status bar and both collapsing toolbars' status-bar scrims get one colour, so the
     * placeholder header and the real header match.
     */
    private fun setupViews() {
        val statusBarColor = ContextCompat.getColor(this, R.color.black_16)
        // Window.statusBarColor exists from Lollipop on; older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = statusBarColor
        }
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
            .setStatusBarScrimColor(statusBarColor)
        findViewById<CollapsingToolbarLayout>(R.id.placeholderCollapsingToolbarLayout)
            .setStatusBarScrimColor(statusBarColor)

        val appbar = findViewById<AppBarLayout>(R.id.appBar)
        val sections = findViewById<LinearLayout>(R.id.showDocumentSections)
        val iconBackground = findViewById<FrameLayout>(R.id.showDocumentIconBackground)
        // Gives the listener the sections and icon background, to be used as the app bar's
        // collapse offset changes.
        appbar.addOnOffsetChangedListener(AppBarOffsetListener(sections, iconBackground))
        // Roboto Medium is the platform's sans-serif-medium; no font resource is bundled.
        TitleTypefaceHandler(this).invoke(android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL))
    }

    /**
     * Hides the content, shows the placeholder and pulses its field rows from alpha 1 to 0.5 and
     * back, endlessly, until hidePlaceholder cancels the pulse.
     */
    internal fun showPlaceholder() {
        hide(findViewById(R.id.content))
        show(findViewById(R.id.placeholder))
        placeholderAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.placeholderFields), View.ALPHA, 1f, 0.5f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

    }

    /**
     * Share callback that only records the share through the view model.
     */
    override fun onShareChosen() {
        viewModel.trackDocumentShared()
    }

    /**
     * Back closes the screen through the view model.
     */
    override fun onBackPressed() = viewModel.finish()

    /**
     * Returning true lets the inflated share and edit items be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_show_document, menu)
        return true
    }

    /**
     * Clears the field selection in the renderer once the share UI is dismissed.
     */
    override fun onDismiss() {
        documentSectionsAdapter.clearSelection()
    }

    /**
     * Share starts the quota flow and edit starts document modification. Both return true to mark
     * the item handled; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_share -> run {
            viewModel.showQuota()
            true
        }
        R.id.action_edit -> run {
            viewModel.modifyDocument()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hidden only when the document is empty and offline. For example, an empty document while
        // online keeps share visible.
        menu?.findItem(R.id.action_share)?.isVisible = !(isEmptyDocument && isOfflineMode)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown string. The icon background
     * must be a LayerDrawable holding innerCircleDrawable, or the cast fails.
     */
    internal fun applyPlaceholderColor(color: String) {
        val tagColor = Color.parseColor(color)
        val icon = findViewById<View>(R.id.placeholderIcon)
        val innerCircle = (icon.background as LayerDrawable).findDrawableByLayerId(R.id.innerCircleDrawable)
        // SRC_IN keeps the layer's shape and paints it wholly in the tag colour.
        innerCircle.colorFilter = PorterDuffColorFilter(tagColor, PorterDuff.Mode.SRC_IN)
        findViewById<AppBarLayout>(R.id.placeholderAppBar).setBackgroundColor(tagColor)
        findViewById<CollapsingToolbarLayout>(R.id.placeholderCollapsingToolbarLayout)
            .contentScrim = ColorDrawable(tagColor)
    }

    /**
     * Gives the real app bar the same tint as the placeholder, both expanded and as the collapsed
     * scrim; the string follows Color.parseColor, e.g. "#RRGGBB".
     */
    internal fun applyHeaderColor(color: String) {
        val tagColor = Color.parseColor(color)
        findViewById<AppBarLayout>(R.id.appBar).setBackgroundColor(tagColor)
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
            .contentScrim = ColorDrawable(tagColor)
    }

    /**
     * Share callback that only records that a field was shared.
     */
    override fun onFieldShared(field: Int) = viewModel.trackFieldShared()

    /**
     * Obtaining the view model from the provider lets it outlive configuration changes, as
     * ViewModelProvider keeps it.
     */
    override fun createViewModel(vmProvider: ViewModelProvider) = vmProvider.get(ShowDocumentViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The layout must be set before setupViews and the findViewById calls below can find their
        // views.
        setContentView(R.layout.activity_show_doc_container)
        setToolbar(null, R.drawable.ic_back)
        setupViews()

        // The four callbacks are handler objects that hold this activity.
        photosViewHolder = DocumentPhotosView(
            context = this,
            title = getString(R.string.document_photos_section_title),
            scanCallback = DocumentEditHandler(this),
            downloadCallback = DocumentSelectHandler(this),
            addPhotoCallback = RetryHandler(this),
            showMoreCallback = OpenGalleryHandler(this)
        )

        documentSectionsAdapter = SmartFieldsRenderer(
            this,
            findViewById(R.id.showDocumentSectionsRoot),
            FieldEditHandler(this)
        )
        // The photo section's view is given to the renderer as its anchor view.
        documentSectionsAdapter.setAnchorView(photosViewHolder.view)
    }

    /**
     * field is a string resource id, shown as a short snackbar on the content view before the copy
     * is recorded.
     */
    override fun onFieldCopied(field: Int) {
        Snackbar.make(findViewById(R.id.content), field, Snackbar.LENGTH_SHORT).show()
        viewModel.trackFieldCopied()
    }

    override fun onViewModelReady(viewModel: ShowDocumentViewModel) {
        super.onViewModelReady(viewModel)
        // Each LiveData is subscribed only while it has no observers yet
        val title = viewModel.title
        if (!title.hasObservers()) {
            title.observe(this, IconColorObserver(this))
        }
        val stateLiveData = viewModel.stateLiveData
        if (!stateLiveData.hasObservers()) {
            stateLiveData.observe(this, StateObserver(this))
        }
        val documentData = viewModel.documentData
        if (!documentData.hasObservers()) {
            documentData.observe(this, DocumentInfoObserver(this))
        }
        val scanLiveData = viewModel.scanLiveData
        if (!scanLiveData.hasObservers()) {
            scanLiveData.observe(this, PhotoObserver(this))
        }
        val dialogLiveData = viewModel.dialogLiveData
        if (!dialogLiveData.hasObservers()) {
            dialogLiveData.observe(this, PaperDialogObserver(this))
        }
        val sourceLiveData = viewModel.sourceLiveData
        if (!sourceLiveData.hasObservers()) {
            sourceLiveData.observe(this, OfferFragmentObserver(this))
        }
        // Lets the offer placeholder react to the offer container's layout changes; unlike the
        // LiveData above, this is added on every call.
        findViewById<FrameLayout>(R.id.offerContainer).addOnLayoutChangeListener(
            OfferPlaceholderLayoutListener(this)
        )
        // The photo quota that the add button reads is computed only while the blobs state is observed.
        val blobsState = viewModel.observeBlobs()
        if (!blobsState.hasObservers()) {
            blobsState.observe(this, androidx.lifecycle.Observer { })
        }
        val quotaLiveData = viewModel.quotaLiveData
        if (!quotaLiveData.hasObservers()) {
            quotaLiveData.observe(this, androidx.lifecycle.Observer { state ->
                // The share menu item: the share dialog of the shown document.
                state ?: return@Observer
                // Passes the paper uid, its photo count, the form's analytics type, then false and
                // true; a paper with 3 blobs passes 3.
                ShareDialogFragment.newInstance(state.paper.uid, state.paper.blobs.size, state.document.form.analyticsType, false, true)
                    .show(supportFragmentManager, ShareDialogFragment::class.java.canonicalName)
            })
        }
    }

    /**
     * Each call redraws from the full state. Tags are rebuilt from scratch and the renderer's
     * sections are replaced, so repeated states do not pile up views.
     */
    internal fun renderDocument(data: ShowDocumentViewModel.ShowDocumentState) {
        setVisible(
            findViewById<TextView>(R.id.docEmptyDoc),
            isEmptyDocument && isOfflineMode
        )
        // applyHeaderColor and the icon filter parse the same colour string, so header and icon
        // share one tint.
        applyHeaderColor(data.color)
        findViewById<VKImageView>(R.id.showDocumentIcon).apply {
            load(data.iconUrl)
            // A document's own (unique) icon keeps its colours; the others take the header colour.
            if (!data.document.isUniqueIcon) setColorFilter(Color.parseColor(data.color))
        }
        findViewById<Toolbar>(R.id.toolbar).title = data.title

        val errorIcon = findViewById<ImageView>(R.id.showDocumentErrorIcon)
        // Branch order sets the priority: a sync error beats a lock, which beats invalid fields. A
        // locked paper with invalid fields shows ic_expired.
        when {
            data.paper.isSyncError -> {
                show(errorIcon)
                errorIcon.setImageResource(R.drawable.ic_error)
            }
            data.isPaperLocked -> {
                show(errorIcon)
                errorIcon.setImageResource(R.drawable.ic_expired)
            }
            data.invalidFields.isNotEmpty() -> {
                show(errorIcon)
                errorIcon.setImageResource(R.drawable.ic_error)
            }
            else -> makeGone(errorIcon)
        }

        // Sections are assigned before render, which draws from them.
        documentSectionsAdapter.sections = data.sections
        documentSectionsAdapter.render()

        renderTags(data.tags)
        findViewById<OldDataButton>(R.id.oldDataBtn)
            .run {
                // Shown only for flagged states; the listener gets this exact state, so a click
                // acts on the document drawn now.
                setVisible(this, data.isFlagged)
                setOnClickListener(DocumentClickListener(this@ShowDocumentActivity, data))
            }

        // The paper's blobs become the photo list, with data.sectionCount passed as selected.
        photosViewHolder.showPhotos(
            photos = data.paper.blobs,
            selected = data.sectionCount
        )
    }

    /**
     * Empties the tag layout, then adds one item_tag view per tag, labelled with it and filtering
     * by it on click; an empty list leaves the layout empty.
     */
    private fun renderTags(tags: List<Tag>) {
        findViewById<FlowLayout>(R.id.showDocumentTags).removeAllViews()
        val layoutInflater = LayoutInflater.from(this)
        tags.forEach { tag ->
            val tagView = layoutInflater
                .inflate(R.layout.item_tag, findViewById(R.id.showDocumentTags), false) as TextView
            tagView.text = tag.label
            tagView.setOnClickListener { viewModel.filterByTag(tag) }
            findViewById<FlowLayout>(R.id.showDocumentTags).addView(tagView)
        }
    }


    companion object {

        private const val EXTRA_DOC_BG_COLOR = "me.gardavia.extra.DOCUMENT_BG_COLOR"
        private const val EXTRA_DOC_ID = "me.gardavia.extra.DOCUMENT_ID"

        /**
         * Builds the navigation command for this screen with the document id and optional colour
         * as extras; a null colour is still put, as a null string.
         */
        fun newScreen(docId: String, docBgColor: String? = null) = NavigationCommand(
            ShowDocumentActivity::class.java,
            Bundle().apply {
                putString(ShowDocumentActivity.EXTRA_DOC_ID, docId)
                putString(ShowDocumentActivity.EXTRA_DOC_BG_COLOR, docBgColor)
            }
        )
    }
}
