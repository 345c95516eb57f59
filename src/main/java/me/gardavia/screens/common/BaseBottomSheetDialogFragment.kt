/*
 * Makes dependency-injected dialog fragments appear as bottom sheets in the fragment's theme.
 * context!! throws if the fragment is not attached when the dialog is built.
 */
package me.gardavia.screens.common

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialogFragment : dagger.android.support.DaggerDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            BottomSheetDialog(context!!, theme)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
