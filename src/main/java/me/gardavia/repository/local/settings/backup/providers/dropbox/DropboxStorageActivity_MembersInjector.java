/*
 * Assigns the given BackupCoordinator directly to the activity's backupModel field, so that field
 * cannot be private.
 */
package me.gardavia.repository.local.settings.backup.providers.dropbox;

import me.gardavia.data.search.BackupCoordinator;

public final class DropboxStorageActivity_MembersInjector {
    public static void injectStorageService(DropboxStorageActivity instance, BackupCoordinator storageService) {
        instance.backupModel = storageService;
    }
}
