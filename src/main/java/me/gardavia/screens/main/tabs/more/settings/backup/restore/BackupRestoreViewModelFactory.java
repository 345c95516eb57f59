/*
 * Builds RestoreBackupViewModel objects from a BackupCoordinator, a BackupManager and a
 * ResourceManager provider. The three are stored at construction and read again on each get, whose
 * values go to a new view model in that order.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.settings.backup.BackupManager;

public final class BackupRestoreViewModelFactory implements Factory<RestoreBackupViewModel> {
    /**
     * The field named for a store supplies the BackupCoordinator, and the one named for a
     * repository supplies the BackupManager, the same pairing as in the create-backup factory.
     */
    private final Provider<BackupCoordinator> backupStoreProvider;
    private final Provider<BackupManager> backupRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public BackupRestoreViewModelFactory(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider){

        this.backupStoreProvider = backupStoreProvider;
        this.backupRepositoryProvider = backupRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static BackupRestoreViewModelFactory create(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider){

        return new BackupRestoreViewModelFactory(
                backupStoreProvider,
                backupRepositoryProvider,
                resourceManagerProvider);
    }

    /**
     * Each call reads the three providers left to right and returns a new RestoreBackupViewModel.
     */
    @Override
    public RestoreBackupViewModel get() {
        return new RestoreBackupViewModel(
                backupStoreProvider.get(),
                backupRepositoryProvider.get(),
                resourceManagerProvider.get()
        );
    }
}
