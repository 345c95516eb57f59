package me.gardavia.domain.settings.backup

import io.reactivex.Completable
import io.reactivex.Single
import me.gardavia.screens.common.NavigationCommand

/**
 * A backup provider the user can pick (Google Drive, Dropbox, this device): how it is shown, how it is
 * authorized, and the [BackupStorage] it gives once authorized.
 */
interface BackupConfig {

    /** Unique among the providers; BackupCoordinator finds a provider by it. */
    val id: String

    /** Drawable resource id of the provider's icon. */
    val version: Int

    /** String resource id of the provider's name. */
    val protocol: Int

    /** Emits true while the provider needs the user to authorize it (through [notifier]) first. */
    fun observeEnabled(): Single<Boolean>

    /** The screen that authorizes the provider (sign-in, folder picker). */
    val notifier: NavigationCommand

    /** Runs before the authorization screen opens. */
    val startSignal: Completable

    /** Completes when the authorization screen has finished with success. */
    val finishSignal: Completable

    val storage: BackupStorage
}
