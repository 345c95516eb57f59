/*
 * Shows a bottom sheet where the user first picks what to share (text, media or all files) and
 * then how to send it (SMS, email or other). Each button gets a tinted icon and a small listener
 * object that holds this fragment and calls into its view model. Data flows back through three
 * LiveData: ProgressObserver drives a lazily built alert, TitleObserver sets the title and
 * switches between the content and channel layouts, and DismissObserver closes the sheet. The
 * companion factories store the arguments in a Bundle whose keys match those
 * ShareViewModel.onInitialize reads.
 */
package me.gardavia.g.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_sharing.*
import me.gardavia.R
import me.gardavia.helpers.hide
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawable
import me.gardavia.helpers.show
import me.gardavia.screens.common.base.BaseVMSupportFragment

class ShareDialogFragment : BaseVMSupportFragment<ShareViewModel>() {
    /**
     * Created on the first getProgressDialog call by ProgressDialogFactory; callers reach it only
     * through that getter.
     */
    private val progressDialogLazy by lazy(ProgressDialogFactory(this))

    /**
     * Hosts the fragment's content in a bottom sheet styled with the fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            BottomSheetDialog(requireContext(), theme)

    /**
     * Inflated with no parent, so no container layout params are applied; the synthetic button
     * properties used later resolve against this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            View.inflate(requireContext(), R.layout.fragment_sharing, null)

    override fun onDetach() {
        super.onDetach()
        // Keeps the progress alert from staying on screen once the fragment leaves its host.
        getProgressDialog()?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The same tint is applied to all six icons.
        val listenerColor = R.color.rouge

        // The text, media and all buttons pick content through selectShareType, while the SMS,
        // email and other buttons below start a share on a channel.
        shareText.setDrawable(loadDrawable(context, R.drawable.ic_text, listenerColor))
        shareText.setOnClickListener(ShareTextClickListener(this))

        shareMedia.setDrawable(loadDrawable(context, R.drawable.ic_gallery, listenerColor))
        shareMedia.setOnClickListener(ShareImagesClickListener(this))

        shareAll.setDrawable(loadDrawable(context, R.drawable.ic_document, listenerColor))
        shareAll.setOnClickListener(ShareAllClickListener(this))

        shareBySMS.setDrawable(loadDrawable(context, R.drawable.ic_message, listenerColor))
        shareBySMS.setOnClickListener(ShareSmsClickListener(this))

        shareByEmail.setDrawable(loadDrawable(context, R.drawable.ic_email, listenerColor))
        shareByEmail.setOnClickListener(ShareEmailClickListener(this))

        shareByOther.setDrawable(loadDrawable(context, R.drawable.ic_other, listenerColor))
        shareByOther.setOnClickListener(ShareOtherClickListener(this))
    }

    /**
     * Used when selectContent is true. It shows the three content buttons and hides the three
     * channel buttons. The count is written into the media and all labels, e.g. blobsSize 3
     * is used both as the plural quantity and as its argument.
     */
    internal fun updateFileCount(blobsSize: Int) {
        shareText.show()
        shareMedia.show()
        shareAll.show()
        val filesCount = resources.getQuantityString(R.plurals.file_plural, blobsSize, blobsSize)
        shareMedia.text = getString(R.string.share_media, filesCount)
        shareAll.text = getString(R.string.share_all, filesCount)
        shareBySMS.hide()
        shareByEmail.hide()
        shareByOther.hide()
    }

    /**
     * Obtained from the provider that is passed in, keyed by ShareViewModel's class.
     */
    override fun createViewModel(vmProvider: ViewModelProvider): ShareViewModel =
            vmProvider[ShareViewModel::class.java]

    override fun onViewModelReady(viewModel: ShareViewModel) {
        super.onViewModelReady(viewModel)
        // Each LiveData gets an observer only if it has none yet
        if (!viewModel.progressVisible.hasObservers()) {
            // The fragment itself, not its view lifecycle, is the lifecycle owner, so the
            // observers stay attached until the fragment is destroyed.
            viewModel.progressVisible.observe(this, ProgressObserver(this))
        }
        if (!viewModel.uiState.hasObservers()) {
            viewModel.uiState.observe(this, TitleObserver(this))
        }
        if (!viewModel.dismissEvent.hasObservers()) {
            viewModel.dismissEvent.observe(this, DismissObserver(this))
        }
    }

    /**
     * This is the opposite layout: the content buttons are hidden, email and other are shown, and
     * SMS follows the flag.
     */
    internal fun setSmsVisible(smsVisible: Boolean) {
        // GONE takes the SMS button out of the layout, so the email and other buttons close the
        // gap.
        shareBySMS.visibility = if (smsVisible) View.VISIBLE else View.GONE
        shareByEmail.show()
        shareByOther.show()
        shareText.hide()
        shareMedia.hide()
        shareAll.hide()
    }

    /**
     * Reading the lazy value builds the dialog on the first call; the result is null if no context
     * was available at that moment.
     */
    internal fun getProgressDialog(): AlertDialog? {
        return progressDialogLazy
    }

    /**
     * The host activity is used when it implements ShareListener; otherwise the target fragment is
     * tried, and null means nobody is notified.
     */
    internal fun findListener(): ShareListener? =
            (activity as? ShareListener) ?: targetFragment as? ShareListener

    /**
     * The email, SMS and other listeners call this before the view model starts that share.
     */
    interface ShareListener {
        fun onShareChosen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ShareDialogCompanion {

        /**
         * blobsSize is the file count shown when selectContent is true; analyticsType may be null.
         */
        fun newInstance(paperId: String, blobsSize: Int, analyticsType: String?, selectContent: Boolean, smsAvailable: Boolean): ShareDialogFragment =
                ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("me.gardavia.share.PAPER_ID", paperId)
                        putInt("me.gardavia.share.paper.blobs.size", blobsSize)
                        putString("me.gardavia.share.ANALYTICS_TYPE", analyticsType)
                        putBoolean("me.gardavia.share.SELECT_CONTENT", selectContent)
                        putBoolean("me.gardavia.share.SHARE_BY_SMS_AVAILABLE", smsAvailable)
                    }
                }

        /**
         * No SELECT_CONTENT, SMS or size keys are set, so the view model reads false, false and 0,
         * and the sheet shows the channel layout with SMS hidden; the scan id makes the view model
         * use SHARE_ONE_IMAGE.
         */
        fun newInstanceForScan(paperId: String, photoId: String): ShareDialogFragment =
                ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("me.gardavia.share.PAPER_ID", paperId)
                        putString("me.gardavia.share.SCAN_ID", photoId)
                    }
                }
    }
}
