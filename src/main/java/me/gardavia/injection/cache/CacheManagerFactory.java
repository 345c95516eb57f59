/*
 * Produces ExtractExpireDateUseCase by passing a ConfigFacade and a Clock, both resolved on each
 * get, to a new instance.
 */
package me.gardavia.injection.cache;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.provider.singleton.Clock;

public final class CacheManagerFactory implements Factory<ExtractExpireDateUseCase> {
  private final Provider<ConfigFacade> configFacade;

  private final Provider<Clock> clock;

  public CacheManagerFactory(Provider<ConfigFacade> configFacade, Provider<Clock> clock) {
    this.configFacade = configFacade;
    this.clock = clock;
  }

  public static CacheManagerFactory create(Provider<ConfigFacade> configFacade,
      Provider<Clock> clock) {
    return new CacheManagerFactory(configFacade, clock);
  }

  @Override
  public ExtractExpireDateUseCase get() {
    // SyncTaskFactory requests this type, so each CardInteractor built with this factory as
    // provider gets its own use case.
    return new ExtractExpireDateUseCase(configFacade.get(), clock.get());
  }
}
