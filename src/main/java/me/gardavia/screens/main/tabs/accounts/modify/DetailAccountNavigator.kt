package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity

/**
 * Ignores the emitted value, so every emission opens the account detail screen.
 */
class DetailAccountNavigator<T>(private val presenter: AccountModifyPresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.navigate(NavigationCommand(DetailAccountActivity::class.java))
    }

}
