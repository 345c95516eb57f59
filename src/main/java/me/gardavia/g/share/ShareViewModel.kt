/*
 * Holds the state behind the share sheet: it reads the dialog arguments, gets a PaperShareData for
 * the paper, and publishes progress, title and layout state, and dismissal as LiveData that the
 * fragment observes. Every user action goes through withShareForm, which runs the action on
 * paperShareForm if it is already set, or otherwise loads the data on the io scheduler while
 * DelayedStateUpdater starts a progress display. sendShare records one analytics event, chosen by
 * the paper's kind and tab. onInitialize has to run with a PAPER_ID before any action, because
 * paperId is lateinit.
 */
package me.gardavia.g.share

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.di.services.PaperShareHelper
import me.gardavia.sharing.PaperShareData
import me.gardavia.sharing.ShareTextFactory
import me.gardavia.helpers.DelayedStateUpdater
import me.gardavia.screens.common.base.BaseViewModel

class ShareViewModel(
    internal val sharePaperInteractor: ShareTextFactory,
    private val analytics: AnalyticsTracker,
    private val rxPreferencesFactory: RxPreferencesHolder,
    internal val sharing: PaperShareHelper,
    internal val resourceManager: ResourceManager
) : BaseViewModel() {
    /**
     * Set in onInitialize; any share action before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paperId: String
    /**
     * Null when the caller passed none, as newInstanceForScan does; sendShare reads it with !! on
     * the documents-tab path.
     */
    private var analyticsType: String? = null
    /**
     * A non-null value switches shareType to SHARE_ONE_IMAGE during onInitialize.
     */
    internal var scanId: String? = null
    /**
     * Cached share data; when it is non-null, withShareForm runs actions on it directly instead of
     * loading.
     */
    internal var paperShareForm: PaperShareData? = null

    /**
     * Any value posted here makes DismissObserver close the sheet.
     */
    internal val _dismissEvent = MutableLiveData<Unit>()
    val dismissEvent: LiveData<Unit>
        get() = _dismissEvent

    /**
     * true shows the progress alert and false dismisses it; ShowProgressAction writes true.
     */
    internal val _progressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean>
        get() = _progressVisible

    /**
     * First set in onInitialize from the arguments; ShareUiState.create builds the variants for
     * text, images and all.
     */
    internal val _uiState = MutableLiveData<ShareUiState>()
    val uiState: LiveData<ShareUiState>
        get() = _uiState

    /**
     * Starts as SHARE_OTHER; onInitialize and selectShareType replace it.
     */
    internal var shareType: ShareType = ShareType.SHARE_OTHER

    /**
     * The channel string and the flag are passed on to ShareByTypeLambda through shareVia.
     */
    fun shareByEmail() = shareVia("email", true)

    fun shareByOther() = shareVia("other", false)

    /**
     * SMS skips shareVia and goes through SmsShareLambda instead.
     */
    fun shareBySms() = withShareForm(paperId, SmsShareLambda(this))

    /**
     * Without a bundle nothing is read, and paperId stays uninitialized.
     */
    override fun onInitialize(intentBundle: Bundle?) {
        super.onInitialize(intentBundle)
        intentBundle?.let { args ->
            analyticsType = args.getString("me.gardavia.share.ANALYTICS_TYPE")
            scanId = args.getString("me.gardavia.share.SCAN_ID")
            // A scan id overrides the default SHARE_OTHER.
            if (scanId != null) shareType = ShareType.SHARE_ONE_IMAGE
            // Missing keys read as false, false and 0, so a scan-only bundle gives the channel
            // layout with SMS hidden and a count of zero.
            _uiState.value = ShareUiState(
                    args.getBoolean("me.gardavia.share.SELECT_CONTENT"),
                    args.getBoolean("me.gardavia.share.SHARE_BY_SMS_AVAILABLE"),
                    resourceManager.getString(R.string.share_title),
                    args.getInt("me.gardavia.share.paper.blobs.size")
            )
            // Read last: if the id is missing, the method returns early with the UI state already
            // posted and paperId still unset.
            paperId = args.getString("me.gardavia.share.PAPER_ID") ?: return
        }
    }

    fun selectShareType(shareType: ShareType) {
        this.shareType = shareType
        // The type is stored on the view model and also given to ShareTypeFormLambda.
        withShareForm(paperId, ShareTypeFormLambda(this, shareType))
    }

    private fun shareVia(share: String, shareEnabled: Boolean) {
        withShareForm(paperId, ShareByTypeLambda(this, share, shareEnabled))
    }

    /**
     * The subscription is registered with addDisposable, so it is cleared together with the view
     * model's other disposables.
     */
    private fun loadShareForm(paperId: String, body: (PaperShareData) -> Unit) {
        val progressUpdater = DelayedStateUpdater(this)
        // The same updater goes to both consumers, so either outcome can reach the pending
        // progress display.
        progressUpdater.startTicking(ShowProgressAction(this))

        // No observeOn is applied, so SuccessConsumer and ErrorConsumer are called on the io
        // thread.
        val singleSubscription =
                Single.fromCallable(ShareDataCallable(this, paperId))
                        .subscribeOn(schedulers().io())
                        .subscribe(SuccessConsumer(this, progressUpdater, body), ErrorConsumer(this, progressUpdater))

        addDisposable(singleSubscription)
    }

    /**
     * For example, a first selectShareType call goes through loadShareForm; if paperShareForm has
     * been set by then, later calls run body at once.
     */
    private fun withShareForm(paperId: String, body: (PaperShareData) -> Unit) {
        if (paperShareForm != null) {
            body(paperShareForm!!)
        } else {
            // body is wrapped in ForwardShareLambda rather than passed to the loader as is.
            loadShareForm(paperId, ForwardShareLambda(this, body))
        }
    }

    /**
     * Tracks at most one event, tested in order: card kinds, then the "Note" kind, then the
     * "documents" tab; paper that matches none of them is not tracked.
     */
    internal fun sendShare(paper: PaperShareData, shareVia: String, shareType: String) {
        val share = analytics.tracker
        val paperId = paper.paper.uid
        val type = paper.paper.kindId
        // Because this case is tested first, a card in the documents tab is tracked as a card.
        val isCard = DocumentTypes.cardTypes.contains(type)
        when {
            isCard -> share.trackCardShared(paperId, shareVia, shareType, "card")
            "Note" == type -> share.trackNoteShared(paperId, shareVia, shareType)
            "documents" == paper.paper.tab -> {
                // The country preference is read only for document shares.
                val country = rxPreferencesFactory.countryPreference.get()
                share.trackDocShared(country, AnalyticsLabels.docTypeOrOther(analyticsType!!), paperId, shareVia, shareType)
            }
        }
    }

    /**
     * titleId holds the resolved title text, not a resource id.
     */
    class ShareUiState(
            val selectContent: Boolean,
            val smsAvailable: Boolean,
            val titleId: String,
            val blobsSize: Int
    ) {
        companion object {
            /**
             * Every result has selectContent false, so TitleObserver switches to the channel
             * buttons; only SHARE_TEXT keeps SMS, and the other types throw.
             */
            fun create(shareType: ShareType, resourceManager: ResourceManager, paperShareForm: PaperShareData): ShareUiState {
                val paperFiles = paperShareForm.paper.blobs
                val blobsSize = paperFiles.size
                // blobsSize is both the plural quantity and its argument; for example, 2 blobs
                // select the plural form for 2, with 2 inserted.
                val fileCount = resourceManager.getQuantityString(R.plurals.file_plural, blobsSize, blobsSize)
                return when (shareType) {
                    ShareType.SHARE_TEXT -> ShareUiState(
                            selectContent = false,
                            smsAvailable = true,
                            titleId = resourceManager.getString(R.string.test_share_title_text),
                            blobsSize = blobsSize
                    )
                    ShareType.SHARE_IMAGES -> ShareUiState(
                            selectContent = false,
                            smsAvailable = false,
                            titleId = resourceManager.getFormattedString(R.string.test_share_title_media, fileCount),
                            blobsSize = blobsSize
                    )
                    ShareType.SHARE_ALL -> ShareUiState(
                            selectContent = false,
                            smsAvailable = false,
                            titleId = resourceManager.getFormattedString(R.string.test_share_title_all, fileCount),
                            blobsSize = blobsSize
                    )
                    else -> throw IllegalArgumentException("Unknown content type: $shareType")
                }
            }
        }
    }

    /**
     * onInitialize sets SHARE_ONE_IMAGE when a scan id is given, and SHARE_OTHER is the default;
     * ShareUiState.create accepts neither.
     */
    enum class ShareType {
        SHARE_TEXT,
        SHARE_ONE_IMAGE,
        SHARE_IMAGES,
        SHARE_ALL,
        SHARE_OTHER
    }
}
