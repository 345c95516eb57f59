/*
 * Builds ChangePassViewModel objects from five providers covering authentication, fingerprint
 * support, resources, configuration and a Zxcvbn password strength estimator. The constructor and
 * create store the same providers. Each get reads all five once and passes them, in a fixed order,
 * to a new view model.
 */
package me.gardavia.screens.main.tabs.more.changepass;

import com.nulabinc.zxcvbn.Zxcvbn;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.model.ConfigFacade;

public final class ChangePassViewModelFactory implements Factory<ChangePassViewModel> {
    private final Provider<AuthInteractor> authInteractorProvider;
    private final Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;
    private final Provider<ResourceManager>      resourceManagerProvider;
    private final Provider<ConfigFacade> configFacadeProvider;
    /**
     * Although named for password strength, this provider holds the Zxcvbn estimator itself rather
     * than any score, and the view model receives that object as its fifth argument.
     */
    private final Provider<Zxcvbn>               passwordStrengthProvider;

    public ChangePassViewModelFactory(
            Provider<AuthInteractor> authInteractorProvider,
            Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<Zxcvbn> passwordStrengthProvider){

        this.authInteractorProvider = authInteractorProvider;
        this.fingerprintAuthHelperProvider = fingerprintAuthHelperProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.configFacadeProvider = configFacadeProvider;
        this.passwordStrengthProvider = passwordStrengthProvider;
    }

    /**
     * Mirrors the constructor argument for argument, so a caller can use either one without
     * changing the order.
     */
    public static ChangePassViewModelFactory create(
            Provider<AuthInteractor> authInteractorProvider,
            Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<Zxcvbn> passwordStrengthProvider){
        return new ChangePassViewModelFactory(
            authInteractorProvider,
            fingerprintAuthHelperProvider,
            resourceManagerProvider,
            configFacadeProvider,
            passwordStrengthProvider
        );
    }

    /**
     * All five providers are read on every call, so a provider that throws from get makes the
     * whole construction fail, the exception reaches the caller and no view model is returned.
     */
    @Override
    public ChangePassViewModel get() {
        // Arguments are positional: AuthInteractor, FingerprintAuthHelper, ResourceManager,
        // ConfigFacade, Zxcvbn. Keep this order in step with the ChangePassViewModel constructor.
        return new ChangePassViewModel(
                authInteractorProvider.get(),
                fingerprintAuthHelperProvider.get(),
                resourceManagerProvider.get(),
                configFacadeProvider.get(),
                passwordStrengthProvider.get()
        );
    }
}
