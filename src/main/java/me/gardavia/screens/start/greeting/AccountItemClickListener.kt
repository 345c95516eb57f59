/*
 * Handles a tap on one entry in the accounts popup. It closes the popup, starts phone sign-in with
 * the tapped entry and replaces the fast sign-in button's label with the progress loader.
 */
package me.gardavia.screens.start.greeting

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.ListPopupWindow
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

internal class AccountItemClickListener(
    private val activity: GreetingActivity,
    private val popup: ListPopupWindow,
    private val accounts: List<String>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()

        // position indexes the same list the popup's adapter was built from in showAccounts, so it
        // selects the tapped string.
        activity.greetingViewModel.signInWithPhone(accounts[position])
        val authButton = activity.findViewById<Button>(ResourceIds.greetingFastSignIn)
        // Nothing in this class restores the label or hides the loader afterwards.
        authButton.setText("")
        ViewHelper.show(activity.findViewById<ProgressBar>(ResourceIds.progressImageLoader))
    }
}
