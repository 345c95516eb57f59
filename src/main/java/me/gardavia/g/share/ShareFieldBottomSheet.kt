/*
 * Bottom sheet that shows one shared field's value with a list of actions for it: edit, copy or
 * share. newInstance packs the field and the action items into the arguments, and onCreateView
 * reads them back and binds the items to a list whose clicks go through dispatchAction. Copy and
 * share report the field's index to the host activity, which must implement ShareFieldCallback,
 * and each action that runs dismisses the sheet. Any dismissal is passed on to the host if it
 * implements ShareDismissListener.
 */
package me.gardavia.g.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.gardavia.R
import me.gardavia.sharing.FormSharePayload
import me.gardavia.sharing.ShareData
import me.gardavia.helpers.FragmentUtils
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity

class ShareFieldBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both arguments are required; a sheet created without newInstance has none, and these
        // non-null assertions throw.
        val shareField = arguments?.getParcelable<ShareData>(SHARE_FIELD_ARG)!!
        val items = arguments?.getParcelableArrayList<ShareDialogItem>(SHARE_DIALOG_ITEMS_ARG)!!

        val context = FragmentUtils.requireContext(this)
        val view = View.inflate(context, R.layout.fragment_share_field, null)
        view.findViewById<TextView>(R.id.shareTitle).setText(shareField.value)
        view.findViewById<RecyclerView>(R.id.itemsList).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.itemsList).adapter = ShareItemsAdapter(items) {
            dispatchAction(it.itemId, shareField)
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        getDismissListener()?.onDismiss()
    }

    private fun dispatchAction(@IdRes actionId: Int, field: ShareData) {
        when (actionId) {
            // Edit applies only when the field is a FormSharePayload, since it needs the paper
            // uid, form and key. Otherwise the tap does nothing and the sheet stays open, as it
            // does for unknown ids.
            R.id.field_dialog_edit -> (field as? FormSharePayload)?.let(this::editField)
            R.id.field_dialog_copy -> copyField(field)
            R.id.field_dialog_share -> shareField(field)
        }
    }

    private fun copyField(field: ShareData) {
        val clipboardManager = FragmentUtils.requireActivityContext(this).getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        // The title becomes the clip label and the value the copied text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(field.title, field.value))
        getCallback().onFieldCopied(field.index)
        dismiss()
    }

    private fun editField(field: FormSharePayload) {
        ModifyPaperActivity.editScreen(field.paperUid, field.form, field.paramKey)
                .start(FragmentUtils.requireContext(this))
        dismiss()
    }

    private fun shareField(field: ShareData) {
        // The body is "title: value", a space and a newline, then bottomShareText.
        startActivity(Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, "${field.title}: ${field.value} \n" +
                        field.bottomShareText)
                .putExtra(Intent.EXTRA_SUBJECT, field.subject)
                .setType("text/plain")
        )
        getCallback().onFieldShared(field.index)
        dismiss()
    }

    /**
     * Throws instead of returning null, so copy and share fail when the host activity does not
     * implement ShareFieldCallback.
     */
    private fun getCallback() = activity as? ShareFieldCallback
            ?: throw IllegalStateException("You should use ShareFieldBottomSheet with activity " +
                    "implemented ShareFieldCallback")

    /**
     * Unlike getCallback this is optional; without a listener the dismissal simply goes
     * unreported.
     */
    private fun getDismissListener() = activity as? ShareDismissListener

    interface ShareFieldCallback {
        fun onFieldShared(index: Int)
        fun onFieldCopied(index: Int)
    }

    companion object {
        private const val SHARE_FIELD_ARG = "me.gardavia.share.SHARE_FIELD"
        private const val SHARE_DIALOG_ITEMS_ARG = "me.gardavia.share.SHARE_DIALOG_ITEMS"

        fun newInstance(
            shareField: ShareData,
            items: List<ShareDialogItem>
        ): ShareFieldBottomSheet = ShareFieldBottomSheet().apply {
            arguments = Bundle()
                    .apply {
                        putParcelable(SHARE_FIELD_ARG, shareField)
                        // Copied into an ArrayList because the Bundle method takes that type.
                        putParcelableArrayList(SHARE_DIALOG_ITEMS_ARG, ArrayList(items))
                    }
        }
    }
}
