/*
 * Backs a recycle bin screen. It mirrors the interactor's sections stream into documents through
 * ItemsConsumer on the ui scheduler, and it runs single-paper and empty-all actions through
 * scheduler transformers after marking UiState as loading. Results and errors go to the notifier
 * and consumer helpers, and every subscription is collected with addDisposable. The
 * isRecyclerBinFirstOpen flag is read into loadingState, and emptyTrashVisible combines that value
 * with message. A matching pair makes shouldCancelDeletion clear the flag and reset loadingState.
 */
package me.gardavia.screens.main.tabs.more.trash

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.overview.SectionsPresenter
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.map
import me.gardavia.helpers.zip
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

class RecyclerBinViewModel(private val deletedDocumentsInteractor: SectionsPresenter) : BaseViewModel() {

    internal val mutableDocuments = MutableLiveData<List<ListItem>>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Computing this value has a side effect. A true result comes from cancelPendingDelete, which
     * also sets loadingState to false, so loadingState changes right after.
     */
    val emptyTrashVisible: LiveData<Boolean> =
            zip(message, loadingState).map {
        // The state's success (true for an empty trash) becomes shouldCancelDeletion's first
        // argument and loadingState its second. Keep this order when changing either side.
        val (state, isFirstOpen) = it
        shouldCancelDeletion(state?.success, isFirstOpen)
    }

    val documents: LiveData<List<ListItem>>
        get() = mutableDocuments

    override fun onInitialize(saveState: Bundle?) {
        runIfPresent(mutableDocuments) {
            addDisposable(deletedDocumentsInteractor.sections
                    .observeOn(schedulers().ui())
                    .subscribe(ItemsConsumer(this), ErrorLogConsumer(this)))
            // Loads the first-open flag into loadingState, the second input of emptyTrashVisible,
            // once the sections subscription is in place.
            refreshTrashState()
        }

        runIfPresent(loadingState) {
            // A loadingState that has no value yet counts as not loading.
            setState(UiState.ofLoading(loadingState.value ?: false))
        }
    }

    fun deletePermanently(document: Paper) {
        setState(UiState.ofLoading(true))
        // The callable emits true once savePaper returns, and NoOpItemConsumer drops that value.
        // doOnEvent runs ErrorNotifier on both success and error, while CompletionNotifier is tied
        // to disposal only.
        val disposable = Single
                .fromCallable {
                    deletedDocumentsInteractor.savePaper(document)
                    true
                }
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(NoOpItemConsumer(), ErrorMessageConsumer(this))
        addDisposable(disposable)
    }

    fun restoreDocument(document: Paper) {
        setState(UiState.ofLoading(true))
        val disposable = deletedDocumentsInteractor.deletePaper(document)
                .compose(schedulers().getCompletableTransformer())
                .subscribe(CompletionNotifier(this, true), ErrorMessageConsumer(this))
        addDisposable(disposable)
    }

    fun emptyTrash() {
        setState(UiState.ofLoading(true))
        // The callable subscribes deleteAllDocuments and registers the returned Disposable itself.
        // The outer Single then emits that Disposable, which NoOpConsumer ignores.
        val disposable = Single.fromCallable { deleteAllDocuments().also { addDisposable(it) } }
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(NoOpConsumer(), ErrorAlertConsumer(this))
        addDisposable(disposable)
    }

    /**
     * Deletes every paper first. Only after that does it subscribe to sections, whose emissions go
     * to ItemsConsumer on the ui scheduler.
     */
    private fun deleteAllDocuments(): Disposable {
        setState(UiState.ofLoading(true))
        // If clearAllBlobs throws, ErrorLogConsumer gets the error and sections is never
        // subscribed.
        return Completable.fromAction {
            deletedDocumentsInteractor.clearAllBlobs()
        }
                .andThen(deletedDocumentsInteractor.sections)
                .observeOn(schedulers().ui())
                .subscribe(ItemsConsumer(this), ErrorLogConsumer(this))
    }

    internal fun refreshTrashState() {
        loadingState.value = deletedDocumentsInteractor.isRecyclerBinFirstOpen
    }

    /**
     * Null in either argument returns false. Example: (false, true) cancels and returns true,
     * while (true, true) or (false, null) returns false.
     */
    internal fun shouldCancelDeletion(isRecyclerFirstOpen: Boolean?, shouldDelete: Boolean?): Boolean =
            if (isRecyclerFirstOpen == false && shouldDelete == true) {
                cancelPendingDelete()
                true
            } else {
                false
            }

    private fun cancelPendingDelete() {
        // Storing false on the interactor makes the next refreshTrashState read false too, so the
        // second argument is false and no cancel follows.
        deletedDocumentsInteractor.isRecyclerBinFirstOpen = false
        loadingState.value = false
    }
}
