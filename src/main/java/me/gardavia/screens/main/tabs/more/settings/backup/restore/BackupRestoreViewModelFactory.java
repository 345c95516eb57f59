package me.gardavia.screens.main.tabs.more.settings.backup.restore;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.settings.backup.BackupManager;

/**
 * Each get() creates a new RestoreBackupViewModel from BackupCoordinator, BackupManager and
 * ResourceManager, in that order. Unlike the create factory, it takes no ConfigFacade or Zxcvbn.
 */
public final class BackupRestoreViewModelFactory implements Factory<RestoreBackupViewModel> {
    private final Provider<BackupCoordinator> backupStoreProvider;
    private final Provider<BackupManager> backupRepositoryProvider;
    private final Provider<ResourceManager> profileProvider;

    public BackupRestoreViewModelFactory(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ResourceManager> profileProvider){

        this.backupStoreProvider = backupStoreProvider;
        this.backupRepositoryProvider = backupRepositoryProvider;
        this.profileProvider = profileProvider;
    }

    public static BackupRestoreViewModelFactory create(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ResourceManager> profileProvider){

        return new BackupRestoreViewModelFactory(
                backupStoreProvider,
                backupRepositoryProvider,
                profileProvider);
    }

    @Override
    public RestoreBackupViewModel get() {
        // Providers are read at call time, so each restore view model gets whatever instances the
        // bindings supply at that point.
        return new RestoreBackupViewModel(
                backupStoreProvider.get(),
                backupRepositoryProvider.get(),
                profileProvider.get()
        );
    }
}
