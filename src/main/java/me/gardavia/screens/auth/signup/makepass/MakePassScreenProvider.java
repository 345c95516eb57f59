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
public final class MakePassScreenProvider implements d.a.d_2<MakePassViewModel> {
  private final f.a.a_2<AuthInteractor> authServiceProvider;

  private final f.a.a_2<FingerprintAuthHelper> validatorProvider;

  private final f.a.a_2<Preferences> resourcesProvider;

  private final f.a.a_2<AppIndexer> analyticsProvider;

  private final f.a.a_2<ConfigFacade> dataSourceProvider;

  private final f.a.a_2<Zxcvbn> passwordStrengthProvider;

  private final f.a.a_2<ResourceManager> errorMapperProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public MakePassScreenProvider(f.a.a_2<AuthInteractor> authServiceProvider,
      f.a.a_2<FingerprintAuthHelper> validatorProvider,
      f.a.a_2<Preferences> resourcesProvider, f.a.a_2<AppIndexer> analyticsProvider,
      f.a.a_2<ConfigFacade> dataSourceProvider,
      f.a.a_2<Zxcvbn> passwordStrengthProvider, f.a.a_2<ResourceManager> errorMapperProvider) {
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
  public static MakePassScreenProvider create(f.a.a_2<AuthInteractor> authServiceProvider,
      f.a.a_2<FingerprintAuthHelper> validatorProvider,
      f.a.a_2<Preferences> resourcesProvider, f.a.a_2<AppIndexer> analyticsProvider,
      f.a.a_2<ConfigFacade> dataSourceProvider,
      f.a.a_2<Zxcvbn> passwordStrengthProvider, f.a.a_2<ResourceManager> errorMapperProvider) {
    return new MakePassScreenProvider(authServiceProvider, validatorProvider, resourcesProvider, analyticsProvider, dataSourceProvider, passwordStrengthProvider, errorMapperProvider);
  }

  @Override
  public MakePassViewModel get() {
    // Each provider's get() is called once per call, left to right, in MakePassViewModel's
    // constructor order.
    return new MakePassViewModel(authServiceProvider.get(), validatorProvider.get(), resourcesProvider.get(), analyticsProvider.get(), dataSourceProvider.get(), passwordStrengthProvider.get(), errorMapperProvider.get());
  }
}
