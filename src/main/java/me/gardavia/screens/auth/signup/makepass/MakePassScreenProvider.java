/*
 * Supplies a MakePassViewModel on demand from seven injected providers, among them the auth
 * interactor, fingerprint helper, preferences, indexer, config, a Zxcvbn password strength
 * estimator and a resource manager. The constructor and create only store the providers, and
 * nothing is resolved until get runs. Building this factory is therefore cheap, and it can exist
 * before any of those dependencies are created.
 */
package me.gardavia.screens.auth.signup.makepass;

import com.nulabinc.zxcvbn.Zxcvbn;

import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.orders.Preferences;
import me.gardavia.indexing.AppIndexer;
import me.gardavia.model.ConfigFacade;

public final class MakePassScreenProvider implements dagger.internal.Factory<MakePassViewModel> {
  private final javax.inject.Provider<AuthInteractor> authServiceProvider;

  private final javax.inject.Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;

  private final javax.inject.Provider<Preferences> preferencesProvider;

  private final javax.inject.Provider<AppIndexer> appIndexerProvider;

  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  /**
   * Supplies the Zxcvbn estimator from the com.nulabinc library, which becomes the view model's
   * sixth constructor argument.
   */
  private final javax.inject.Provider<Zxcvbn> passwordStrengthProvider;

  private final javax.inject.Provider<ResourceManager> resourceManagerProvider;

  public MakePassScreenProvider(javax.inject.Provider<AuthInteractor> authServiceProvider,
      javax.inject.Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
      javax.inject.Provider<Preferences> preferencesProvider, javax.inject.Provider<AppIndexer> appIndexerProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<Zxcvbn> passwordStrengthProvider, javax.inject.Provider<ResourceManager> resourceManagerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.fingerprintAuthHelperProvider = fingerprintAuthHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.appIndexerProvider = appIndexerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.passwordStrengthProvider = passwordStrengthProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same seven-parameter order; because all seven
   * provider types differ, a misordered argument fails to compile rather than wiring the wrong
   * dependency.
   */
  public static MakePassScreenProvider create(javax.inject.Provider<AuthInteractor> authServiceProvider,
      javax.inject.Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
      javax.inject.Provider<Preferences> preferencesProvider, javax.inject.Provider<AppIndexer> appIndexerProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<Zxcvbn> passwordStrengthProvider, javax.inject.Provider<ResourceManager> resourceManagerProvider) {
    return new MakePassScreenProvider(authServiceProvider, fingerprintAuthHelperProvider, preferencesProvider, appIndexerProvider, dataSourceProvider, passwordStrengthProvider, resourceManagerProvider);
  }

  @Override
  public MakePassViewModel get() {
    // Each call resolves all seven providers left to right and returns a new view model; if any
    // provider throws, no view model is built.
    return new MakePassViewModel(authServiceProvider.get(), fingerprintAuthHelperProvider.get(), preferencesProvider.get(), appIndexerProvider.get(), dataSourceProvider.get(), passwordStrengthProvider.get(), resourceManagerProvider.get());
  }
}
