/*
 * Holds the scans for the full-screen gallery, records which scan uids the user removed, and
 * builds the result and share data for the activity. onInitialize reads the extras, tracks an
 * analytics view of the focused scan, and publishes the scans not yet removed together with the
 * focused scan's position among them. The removed list survives recreation through onSaveState and
 * onRestoreState. finishWithRemovedScans, called directly or by onScanRemoved, turns the removed
 * list into a result-only command. updateTitle and loadPaper back the share flow.
 */
package me.gardavia.screens.photos.fullscreen

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.widget.WidgetPresenter
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

class FullscreenImageViewModel(internal val papersModel: PapersRepository,
                               internal val widgetInteractor: WidgetPresenter,
                               private val analytics: AnalyticsTracker) : BaseViewModel() {

    private val titleData = MutableLiveData<Pair<String, String>>()
    val titleLiveData: LiveData<Pair<String, String>>
        get() = titleData
    private var scansData = MutableLiveData<Pair<List<LocalBlob>, Int>>()
    val scansLiveData: LiveData<Pair<List<LocalBlob>, Int>>
        get() = scansData
    private var paperOwnerId: String? = null
    /**
     * Holds scan uids, not positions, so it stays valid as the gallery shrinks.
     */
    private var removedScans: ArrayList<String> = arrayListOf()
    private var scans: List<LocalBlob> = emptyList()

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        savedState.getStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST")?.let { removedScansUids ->
            this.removedScans = removedScansUids
        }
    }

    override fun onSaveState(bundle: Bundle?) {
        bundle?.putStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST", removedScans)
    }

    override fun onInitialize(bundle: Bundle?) {
        bundle?.let {
            paperOwnerId = bundle.getString("me.gardavia.extra.EXTRA_PAPER_OWNER_ID")
            scans = bundle.getParcelableArrayList("me.gardavia.extra.DOCUMENT_SCANS_LIST") ?: emptyList()
            val focusedUid = bundle.getString("me.gardavia.extra.FOCUSED_IMAGE_UID")
            // This position counts all scans and is used only for analytics. If the focused uid is
            // missing, -1 is coerced to 0, so the first scan is used.
            val position = scans.indexOfFirst { it.uid == focusedUid }.coerceAtLeast(0)
            trackScanView(scans, position)
            val visibleScans = scans.filterNot { removedScans.contains(it.uid) }
            // Example: with scans A, B, C, focus on C and B removed before recreation, the visible
            // list is [A, C] and the position is 1, while the tracked position was 2.
            val visiblePosition = visibleScans.indexOfFirst { it.uid == focusedUid }.coerceAtLeast(0)
            scansData.value = visibleScans to visiblePosition
        }
    }

    fun onScanRemoved(description: String?) {
        description?.let { removedScans.add(it) }
        // If scansData has no value yet, the method returns without finishing. Otherwise it
        // compares the removed count with the full scan count; with 3 scans, the third removal
        // dispatches the finish.
        if (removedScans.size == (scansData.value?.let { scans.size } ?: return)) {
            finishWithRemovedScans()
        }
    }

    fun finishWithRemovedScans() {
        val data = Bundle().apply {
            putStringArrayList("me.gardavia.extra.EXTRA_REMOVED_SCANS_LIST", removedScans)
        }
        // No activity class is given, only the removed uids as extras, flagged as result-only.
        val result = NavigationCommand(extras = data, resultOnly = true)
        dispatch(result)
    }

    private fun trackScanView(scans: List<LocalBlob>, focusedPosition: Int) {
        // The list is indexed directly, so it must not be empty.
        scans[focusedPosition].let {
            analytics.tracker.trackCopyShown(it.ownerUid, focusedPosition.toString())
        }
    }

    fun updateTitle(description: String?) {
        // The description must equal the uid of one of the scans; otherwise, including when it is
        // null, first throws NoSuchElementException.
        scans.first { it.uid == description }.let {
            titleData.value = it.ownerUid to it.uid
        }
    }

    fun loadPaper() {
        // Without an owner id from the extras, nothing is loaded.
        val ownerId = paperOwnerId ?: return
        val task = Single.fromCallable(CountShareTask(ownerId, this))
        // The loading state is set before subscribing. ErrorNotifier reacts to the Single's
        // success or error, and CompletionNotifier reacts when the subscription is disposed.
        this.setState(UiState.ofLoading(true))
        val disposable = task.subscribeOn(schedulers().io())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(NoopConsumer(), ErrorConsumer())
        // Registering the disposable with the base view model ties the running task to the view
        // model's own cleanup.
        this.addDisposable(disposable)
    }
}
