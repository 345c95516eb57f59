/*
 * When invoked, adds the view model's strength result as a source of its state LiveData, then
 * calls triggerPublishResult.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import androidx.lifecycle.Observer
import me.gardavia.core.PasswordStrength

/**
 * Пробрасывает состояние пароля в состояние процесса создания бакапа
 */
internal class ObservePassStateAction(private val viewModel: CreateBackupViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.addSource(viewModel.result, object : Observer<PasswordStrength> {
            @Throws(Exception::class)
            override fun onChanged(passState: PasswordStrength?) {
                // A null strength throws. Each value replaces whatever state was current,
                // including SelectDestination.
                viewModel.stateLiveData.setValue(BackupProcessState.PassStateUpdate(passState!!))
            }
        })
        viewModel.triggerPublishResult()
    }
}
