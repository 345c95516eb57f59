package me.gardavia.screens.main.tabs.more.settings.backup.create;

import com.nulabinc.zxcvbn.Zxcvbn;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.settings.backup.BackupManager;
import me.gardavia.model.ConfigFacade;

/**
 * Each get() creates a new CreateBackupViewModel. It takes the same BackupCoordinator and
 * BackupManager as the restore factory, plus ConfigFacade and Zxcvbn for password strength.
 */
public final class BackupCreateViewModelFactory implements Factory<CreateBackupViewModel> {
    private final Provider<BackupCoordinator> backupStoreProvider;
    private final Provider<BackupManager> backupRepositoryProvider;
    private final Provider<ConfigFacade> apiClientProvider;
    private final Provider<ResourceManager> profileProvider;
    private final Provider<Zxcvbn> passwordStrengthProvider;

    public BackupCreateViewModelFactory(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ConfigFacade> apiClientProvider,
            Provider<ResourceManager> profileProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        this.backupStoreProvider = backupStoreProvider;
        this.backupRepositoryProvider = backupRepositoryProvider;
        this.apiClientProvider = apiClientProvider;
        this.profileProvider = profileProvider;
        this.passwordStrengthProvider = passwordStrengthProvider;
    }

    public static BackupCreateViewModelFactory create(
            Provider<BackupCoordinator> backupStoreProvider,
            Provider<BackupManager> backupRepositoryProvider,
            Provider<ConfigFacade> apiClientProvider,
            Provider<ResourceManager> profileProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        return new BackupCreateViewModelFactory(
                backupStoreProvider,
                backupRepositoryProvider,
                apiClientProvider,
                profileProvider,
                passwordStrengthProvider
        );
    }

    @Override
    public CreateBackupViewModel get() {
        // Arguments are positional: BackupCoordinator, BackupManager, ConfigFacade,
        // ResourceManager, Zxcvbn. Names such as apiClientProvider and profileProvider do not
        // reflect these types.
        return new CreateBackupViewModel(
                backupStoreProvider.get(),
                backupRepositoryProvider.get(),
                apiClientProvider.get(),
                profileProvider.get(),
                passwordStrengthProvider.get()
        );
    }
}
