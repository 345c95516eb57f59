package me.gardavia.screens.auth.signup.makepass;

import com.nulabinc.zxcvbn.Zxcvbn;

import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.orders.Preferences;
import me.gardavia.indexing.AppIndexer;
import me.gardavia.model.ConfigFacade;

/**
 * Supplies a new MakePassViewModel on each get() call. All seven dependencies are resolved from
 * their providers only then, not at construction.
 */
public final class MakePassScreenProvider implements dagger.internal.Factory<MakePassViewModel> {
  private final javax.inject.Provider<AuthInteractor> authServiceProvider;

  private final javax.inject.Provider<FingerprintAuthHelper> validatorProvider;

  private final javax.inject.Provider<Preferences> resourcesProvider;

  private final javax.inject.Provider<AppIndexer> analyticsProvider;

  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  private final javax.inject.Provider<Zxcvbn> passwordStrengthProvider;

  private final javax.inject.Provider<ResourceManager> errorMapperProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public MakePassScreenProvider(javax.inject.Provider<AuthInteractor> authServiceProvider,
      javax.inject.Provider<FingerprintAuthHelper> validatorProvider,
      javax.inject.Provider<Preferences> resourcesProvider, javax.inject.Provider<AppIndexer> analyticsProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<Zxcvbn> passwordStrengthProvider, javax.inject.Provider<ResourceManager> errorMapperProvider) {
    this.authServiceProvider = authServiceProvider;
    this.validatorProvider = validatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.passwordStrengthProvider = passwordStrengthProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks.
   */
  public static MakePassScreenProvider create(javax.inject.Provider<AuthInteractor> authServiceProvider,
      javax.inject.Provider<FingerprintAuthHelper> validatorProvider,
      javax.inject.Provider<Preferences> resourcesProvider, javax.inject.Provider<AppIndexer> analyticsProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<Zxcvbn> passwordStrengthProvider, javax.inject.Provider<ResourceManager> errorMapperProvider) {
    return new MakePassScreenProvider(authServiceProvider, validatorProvider, resourcesProvider, analyticsProvider, dataSourceProvider, passwordStrengthProvider, errorMapperProvider);
  }

  @Override
  public MakePassViewModel get() {
    // Each provider's get() is called once per call, left to right, in MakePassViewModel's
    // constructor order.
    return new MakePassViewModel(authServiceProvider.get(), validatorProvider.get(), resourcesProvider.get(), analyticsProvider.get(), dataSourceProvider.get(), passwordStrengthProvider.get(), errorMapperProvider.get());
  }
}
