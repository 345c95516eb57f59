/*
 * When submit is clicked, passes the password field's text, read at click time, to the view
 * model's submitPassword.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.view.View
import kotlinx.android.synthetic.main.activity_password_entry.*

internal class SubmitClickListener(private val activity: PasswordEntryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PasswordEntryActivity.getViewModel(activity).submitPassword(activity.pswEntryInput.text.toString())
    }
}
