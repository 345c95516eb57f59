/*
 * Base view model for screens that attach photos or a PDF to a paper: it launches a photo picker
 * or a PDF content intent, reads or saves the chosen files off the main thread, and passes the
 * resulting blob info to the subclass through onBlobsAdded. Loading and error states go to a
 * single UiState LiveData. The picker state depends on the count that checkQuota stores, so
 * checkQuota must run before publishPickerState. Subclasses supply the paper id and blob sources,
 * which blobsState zips into the list it exposes.
 */
package me.gardavia.screens.common.vm.addphoto

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.gardavia.Credentials
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.local.files.blob.MimeTypes
import me.gardavia.repository.local.files.blob.processor.BlobSizeLimitExceededException
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.common.BlobsListState
import me.gardavia.helpers.switchMap
import me.gardavia.helpers.toLiveData
import me.gardavia.helpers.zip
import timber.log.Timber

abstract class AddPhotoViewModel(
        private val blobStore: BlobRepository,
        private val analytics: AnalyticsTracker,
        private val intentFactory: StoreIntentFactory,
        private val quotaInteractor: DocumentsLimitChecker,
        private val globalState: Credentials)
    : BaseViewModel() {

    private val states = MutableLiveData<UiState>()
    private val pickerState = MutableLiveData<PhotoPickerState>()
    /**
     * Written only by checkQuota; until then publishPickerState yields EmptyState.
     */
    private var quotaCount = 0

    // Rebuilt whenever the paper id or its blobs change
    protected val blobsState: LiveData<BlobsListState> by lazy {
        // Lazy, so the abstract source getters are first called on use rather than during base
        // construction, before subclass properties exist; each zipped id and blob-list pair starts
        // a new list load.
        zip(getPaperIdSource(), getPaperBlobsSource()).switchMap { (paperId, paperBlobs) ->
            Flowable.fromCallable(ListLoadTask(this, paperId, paperBlobs))
                    .compose(schedulers.getFlowableTransformer())
                    .toLiveData()
        }
    }

    protected abstract fun onBlobsAdded(blobs: List<BlobMetaInfo>)
    protected abstract fun getPaperBlobsSource(): LiveData<List<LocalBlob>>
    protected abstract fun getPaperIdSource(): LiveData<String>

    fun loadSavedPhotos(resultData: Bundle) {
        // Both the read and a missing extra (the !! throws) happen inside fromCallable, so either
        // failure reaches the error handler below.
        val subscription = Single.fromCallable {
            blobStore.loadBlobs(
                    resultData.getString("extra_file_list_uri_saved_photos")!!
            )
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { states.value = UiState.ofLoading(true) }
                .doFinally {
                    // doFinally clears loading after success or error alike.
                    states.value = UiState.ofLoading(false)
                }
                .subscribe({ blobInfo ->
                    val coupledTrackerCount = blobInfo.count { !it.fromGallery }
                    val uncoupledTrackerCount = blobInfo.count { it.fromGallery }
                    analytics.tracker.trackPickerPhotosAdded(coupledTrackerCount, uncoupledTrackerCount)

                    onBlobsAdded(blobInfo)

                    // The temporary files are removed only on success and after onBlobsAdded has
                    // run; on failure they stay.
                    resultData.getString("extra_internal_photo_save_dir")
                            ?.let(blobStore::deleteFilesIn)

                    resultData.getString("extra_file_list_uri_saved_photos")
                            ?.let(blobStore::deleteFilesIn)
                }, {
                    states.value = UiState.ofErrorCode(R.string.photo_error_unable_to_add, "")
                    Timber.e(it)
                })

        addDisposable(subscription)
    }

    fun publishPickerState() {
        pickerState.value = when {
            // A count of 3 gives MessageState(3); zero or a negative count gives EmptyState.
            quotaCount > 0 -> PhotoPickerState.MessageState(quotaCount)
            else -> PhotoPickerState.EmptyState()
        }
    }

    fun observeBlobs(): LiveData<BlobsListState> = blobsState

    fun getState(): LiveData<UiState> = states

    fun getPickerState(): LiveData<PhotoPickerState> = pickerState

    fun pickPdf() {
        // The flag is set before the intent is dispatched.
        globalState.isRemembered = true
        dispatch(intentFactory.contentIntent("application/pdf", 106))
    }

    fun checkQuota(paperId: String, paperBlobs: List<LocalBlob>): Int {
        quotaCount = quotaInteractor.countUsedBlobs(paperId, paperBlobs)
        return quotaCount
    }

    fun openPhotoPicker(photoLimit: Int) {
        analytics.tracker.trackPickerShown()

        // The temporary directory and list-file paths go to the picker in the bundle, and
        // loadSavedPhotos later reads the same keys from the result Bundle and deletes both.
        val saveDir = blobStore.getTempDir()
        val uriListFilePath = blobStore.createTempUriListFile(saveDir)

        val params = Bundle()
        params.putInt("extra_photo_limit", photoLimit)
        params.putString("extra_internal_photo_save_dir", saveDir)
        params.putString("extra_file_list_uri_saved_photos", uriListFilePath)
        params.putStringArrayList("extra_allowed_image_types",
                ArrayList(MimeTypes.imageTypes))

        // The picker is started with request code 4324, so the result is delivered for that code.
        val navigationCommand = NavigationCommand(
                VkPhotoPickerActivity::class.java,
                params,
                requestCode = 4324
        )
        dispatch(navigationCommand)
    }

    fun addPhoto(data: Uri) {
        // The single saved blob is wrapped in a one-element list for onBlobsAdded.
        val subscription = Single.fromCallable { blobStore.saveFromUri(data, true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { states.value = UiState.ofLoading(true) }
                .doFinally {
                    states.value = UiState.ofLoading(false)
                }
                .subscribe({
                    onBlobsAdded(listOf(it))
                }, {
                    // A size-limit failure gets its own message; every other error falls back to
                    // the generic one.
                    val messageResource = when (it) {
                        is BlobSizeLimitExceededException -> R.string.file_error_size_exceeded
                        else -> R.string.file_error_unable_to_add
                    }

                    states.value =  UiState.ofErrorCode(messageResource, "")
                    Timber.e(it)
                })

        addDisposable(subscription)
    }
}
