/*
 * Assigns the given BackupCoordinator directly to the activity's backupModel field, so that field
 * is reachable from this package and cannot be private.
 */
package me.gardavia.repository.local.settings.backup.providers.local;

import me.gardavia.data.search.BackupCoordinator;

public final class LocalStorageActivity_MembersInjector {

    public static void injectStorageService(
            LocalStorageActivity instance, BackupCoordinator storageService) {
        instance.backupModel = storageService;
    }
}
