/*
 * Each tap creates a fresh PasswordDialog whose chosen password fills the input. It is shown under
 * the tag the activity uses to find and rewire a restored dialog.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.view.View
import androidx.fragment.app.FragmentManager
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog

internal class GenerateButtonClickListener(
    private val activity: AccountPasswordActivity,
    private val fragmentManager: FragmentManager,
    private val tag: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = PasswordDialog.create()
        dialog.setPasswordListener {
            activity.showPassword(it)
            // Set after showPassword, because the text watcher has just written SOURCE_MANUAL.
            activity.source = SOURCE_GENERATED
        }
        dialog.show(fragmentManager, tag)
    }
}
