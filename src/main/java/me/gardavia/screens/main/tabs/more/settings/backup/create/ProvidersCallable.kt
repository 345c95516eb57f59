/*
 * A Callable that returns backupInteractor.providers() typed as Any, so the lookup runs only when
 * called.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import java.util.concurrent.Callable

class ProvidersCallable(private val viewModel: CreateBackupViewModel) : Callable<Any> {
    @Throws(Exception::class)
    override fun call(): Any {
        return viewModel.backupInteractor.providers()
    }
}
