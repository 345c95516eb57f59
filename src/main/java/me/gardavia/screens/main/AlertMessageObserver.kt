/*
 * Shows each non-null observed value as an AlertDialog message with an OK button, which only
 * dismisses the dialog. Each value is cast to String, and null is ignored.
 */
package me.gardavia.screens.main

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import me.gardavia.R

class AlertMessageObserver<T : Any>(mainActivity: MainActivity) : Observer<T> {

    private val activity: MainActivity = mainActivity

    override fun onChanged(str: T?) {
        if (str != null) {
            AlertDialog.Builder(activity)
                .setMessage(str as String)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }
}
