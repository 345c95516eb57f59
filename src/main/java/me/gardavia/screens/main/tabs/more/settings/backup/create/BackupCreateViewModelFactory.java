/*
 * Produces CreateBackupViewModel objects from five providers: a BackupCoordinator, a
 * BackupManager, configuration, resources and a Zxcvbn estimator. The constructor and create keep
 * the providers, and each get reads all five once and hands the values to a new view model in that
 * order.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create;

import com.nulabinc.zxcvbn.Zxcvbn;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.settings.backup.BackupManager;
import me.gardavia.model.ConfigFacade;

public final class BackupCreateViewModelFactory implements Factory<CreateBackupViewModel> {
    /**
     * Despite its name, this provider supplies a BackupCoordinator, which becomes the first view
     * model argument.
     */
    private final Provider<BackupCoordinator> backupStoreProvider;
    /**
     * Likewise, this provider supplies the BackupManager, which is passed second.
     */
    private final Provider<BackupManager> backupRepositoryProvider;
    private final Provider<ConfigFacade> configFacadeProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * Supplies the Zxcvbn estimator object itself, passed last.
     */
    private final Provider<Zxcvbn> passwordStrengthProvider;

    public BackupCreateViewModelFactory(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        this.backupStoreProvider = backupStoreProvider;
        this.backupRepositoryProvider = backupRepositoryProvider;
        this.configFacadeProvider = configFacadeProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.passwordStrengthProvider = passwordStrengthProvider;
    }

    /**
     * Takes the same parameters in the same order as the constructor. Its provider types all
     * differ, so a swapped pair fails to compile.
     */
    public static BackupCreateViewModelFactory create(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        return new BackupCreateViewModelFactory(
                backupStoreProvider,
                backupRepositoryProvider,
                configFacadeProvider,
                resourceManagerProvider,
                passwordStrengthProvider
        );
    }

    /**
     * Every call returns a new CreateBackupViewModel; this factory reuses nothing from an earlier
     * call.
     */
    @Override
    public CreateBackupViewModel get() {
        // Arguments are positional: BackupCoordinator, BackupManager, ConfigFacade,
        // ResourceManager, Zxcvbn.
        return new CreateBackupViewModel(
                backupStoreProvider.get(),
                backupRepositoryProvider.get(),
                configFacadeProvider.get(),
                resourceManagerProvider.get(),
                passwordStrengthProvider.get()
        );
    }
}
