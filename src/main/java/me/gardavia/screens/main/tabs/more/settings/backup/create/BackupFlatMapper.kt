/*
 * Maps the boolean from the upstream step to the backup Completable. The boolean is ignored: the
 * password comes from the view model's current state and is passed with the provider and the
 * progress subject.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.subjects.Subject
import me.gardavia.domain.settings.backup.BackupConfig

internal class BackupFlatMapper(private val viewModel: CreateBackupViewModel, private val provider: BackupConfig, private val callback: Subject<Int>) : Function<Boolean, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(it: Boolean): Completable {
        // The cast fails unless the state is SelectDestination, so this must run only after the
        // space check has set that state.
        val s = (viewModel.stateLiveData.getValue() as BackupProcessState.SelectDestination).validPassword
        return viewModel.backupInteractor.backup(provider, s, callback)
    }
}
