package me.gardavia.screens.main.tabs.more.changepass;

import com.nulabinc.zxcvbn.Zxcvbn;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.model.ConfigFacade;

/**
 * Supplies ChangePassViewModel with auth, fingerprint, resource and config dependencies plus a
 * Zxcvbn password-strength estimator. Each get() returns a new view model.
 */
public final class ChangePassViewModelFactory implements Factory<ChangePassViewModel> {
    private final Provider<AuthInteractor> authUseCaseProvider;
    private final Provider<FingerprintAuthHelper> sessionManagerProvider;
    private final Provider<ResourceManager>      tokenStoreProvider;
    private final Provider<ConfigFacade> preferencesProvider;
    private final Provider<Zxcvbn>               passwordStrengthProvider;

    public ChangePassViewModelFactory(
            Provider<AuthInteractor> authUseCaseProvider,
            Provider<FingerprintAuthHelper> sessionManagerProvider,
            Provider<ResourceManager> tokenStoreProvider,
            Provider<ConfigFacade> preferencesProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        this.authUseCaseProvider = authUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.passwordStrengthProvider = passwordStrengthProvider;
    }

    public static ChangePassViewModelFactory create(
            Provider<AuthInteractor> authUseCaseProvider,
            Provider<FingerprintAuthHelper> sessionManagerProvider,
            Provider<ResourceManager> tokenStoreProvider,
            Provider<ConfigFacade> preferencesProvider,
            Provider<Zxcvbn> passwordStrengthProvider){
        return new ChangePassViewModelFactory(
            authUseCaseProvider,
            sessionManagerProvider,
            tokenStoreProvider,
            preferencesProvider,
            passwordStrengthProvider
        );
    }

    @Override
    public ChangePassViewModel get() {
        // Arguments are positional: AuthInteractor, FingerprintAuthHelper, ResourceManager,
        // ConfigFacade, Zxcvbn. Keep this order in step with the ChangePassViewModel constructor,
        // since the field names do not follow the types.
        return new ChangePassViewModel(
                authUseCaseProvider.get(),
                sessionManagerProvider.get(),
                tokenStoreProvider.get(),
                preferencesProvider.get(),
                passwordStrengthProvider.get()
        );
    }
}
