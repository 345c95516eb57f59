package me.gardavia.screens.main.tabs.accounts.add.password

import java.util.concurrent.Callable
import me.gardavia.accounts.Service

/**
 * Does blocking work inside call(), so it runs on whichever scheduler the caller subscribes on.
 */
class AddServiceCallable(
    private val presenter: AccountPasswordViewModel,
    private val login: String,
    private val password: String,
    private val service: Service?,
    private val description: String,
    private val isSaved: Boolean,
    private val isEdit: Boolean
) : Callable<String> {
    override fun call(): String {
        val key = presenter.accountsInteractor.addAccount(login, password, service, description, isSaved, isEdit)
        // Sync runs only after addAccount returns. If addAccount throws, there is no sync and no
        // key is returned.
        presenter.synchronizer.startSync()
        return key
    }
}
