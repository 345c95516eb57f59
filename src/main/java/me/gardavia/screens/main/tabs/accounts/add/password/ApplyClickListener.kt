/*
 * Edit-mode toolbar apply: passes the current input text to navigateToNext, which returns it as
 * this screen's result.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.view.View
import kotlinx.android.synthetic.main.activity_create_account.*

class ApplyClickListener(private val activity: AccountPasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.navigateToNext(activity.inputView.text.toString())
    }
}
