/*
 * There are two states of backup creation: strength feedback while the password is typed, then a
 * valid password that moves the flow to choosing a destination.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import me.gardavia.core.PasswordStrength

/**
 * Состояние создания бакапа
 */
sealed class BackupProcessState {
    class PassStateUpdate(val makePassState: PasswordStrength): BackupProcessState()
    class SelectDestination(val validPassword: String): BackupProcessState()
}
