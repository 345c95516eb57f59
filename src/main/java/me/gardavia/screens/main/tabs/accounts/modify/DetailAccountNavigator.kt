package me.gardavia.screens.main.tabs.accounts.modify

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity

/**
 * Ignores the emitted value, so every emission goes back to the account detail screen, which then closes
 * (BaseActivity.createIntent).
 */
class DetailAccountNavigator<T>(private val presenter: AccountModifyPresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.navigate(BaseActivity.createIntent(DetailAccountActivity::class.java))
    }

}
