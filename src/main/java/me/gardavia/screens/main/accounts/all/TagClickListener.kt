/*
 * Click listener for one service tag in a flow layout: a click opens the account login screen for
 * that service.
 */
package me.gardavia.screens.main.accounts.all

import android.view.View
import me.gardavia.accounts.Service
import me.gardavia.ui.views.FlowLayout

internal class TagClickListener(
	private val service: Service,
	private val fragment: AccountsFragment,
	private val layout: FlowLayout,
	private val index: Int
) : View.OnClickListener {

	override fun onClick(view: View) {
		fragment.viewModel.openAccountLogin(service)
	}
}
