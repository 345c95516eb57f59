/*
 * Asks the activity's view model to show the saved password prompt when the hint view is clicked.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.view.View

internal class HintClickListener(private val activity: PasswordEntryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PasswordEntryActivity.getViewModel(activity).showSavedPasswordPrompt()
    }

}
