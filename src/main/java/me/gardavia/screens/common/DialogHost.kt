package me.gardavia.screens.common

import androidx.fragment.app.FragmentManager
import me.gardavia.g.viewmodel.RateDialogFragment

/**
 * Host that can show [RateDialogFragment].
 */
interface DialogHost {
    /**
     * Shows the dialog tagged with its class name.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        // Using the class simple name as the tag lets the fragment manager find this dialog later.
        val tag = RateDialogFragment::class.java.simpleName
        RateDialogFragment.newInstance()
            .show(fragmentManager, tag)
    }
}
