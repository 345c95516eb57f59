/*
 * Add-mode next button: hands the current text and the recorded source to savePassword, which
 * creates the account or first asks for sign-in.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.view.View
import kotlinx.android.synthetic.main.activity_create_account.*

internal class NextClickListener(private val activity: AccountPasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.savePassword(activity.inputView.text.toString(), activity.source)
    }
}
