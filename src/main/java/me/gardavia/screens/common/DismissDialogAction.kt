/*
 * A (View) -> Unit callback that dismisses the wrapped progress dialog and ignores the view passed
 * in.
 */
package me.gardavia.screens.common

import android.view.View

internal class DismissDialogAction(val dialog: BaseProgressDialog): (View)->Unit {

    fun dismissDialog(dismissOn: View) = dialog.dismiss()
    override fun invoke(view: View) {
        dismissDialog(view)
    }

}
