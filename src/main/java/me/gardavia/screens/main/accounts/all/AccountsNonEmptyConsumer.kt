/*
 * Sets the presenter's hasAccountsLive to whether the streamed paper list has any element. Setting
 * a LiveData value directly must happen on the main thread.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.Paper

class AccountsNonEmptyConsumer(private val viewModel: MainPresenter) : Consumer<List<Paper>> {
    override fun accept(accounts: List<Paper>) {
        viewModel.hasAccountsLive.value = accounts.isNotEmpty()
    }
}
