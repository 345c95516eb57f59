/*
 * A bottom sheet that offers a photo or a PDF attachment. The host sets onPhotoClicked and
 * onPdfClicked before showing it. Tapping either item closes the sheet and then runs the matching
 * callback. If that callback is null, nothing more happens.
 */
package me.gardavia.screens.common.vm.addphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.gardavia.R
import me.gardavia.ResourceIds

class AttachmentTypeSheet : BottomSheetDialogFragment() {

    var onPhotoClicked: (() -> Unit)? = null

    var onPdfClicked: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View.inflate(context, R.layout.dialog_attachment_type, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        view.findViewById<TextView>(ResourceIds.itemPhoto).setOnClickListener { dismissAndInvoke(onPhotoClicked) }
        view.findViewById<TextView>(ResourceIds.itemPdf).setOnClickListener { dismissAndInvoke(onPdfClicked) }
    }

    /**
     * The sheet is dismissed before the action runs, so it is already closing when the callback
     * starts a permission request or a picker.
     */
    private fun dismissAndInvoke(action: (() -> Unit)?) {
        dismiss()
        action?.invoke()
    }
}
