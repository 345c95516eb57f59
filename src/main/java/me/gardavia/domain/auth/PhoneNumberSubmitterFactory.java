/*
 * Assembles a PhoneNumberSubmitter from five injected providers: an AuthInteractor, a
 * ConfigFacade, an RxPreferencesHolder, Preferences and a LoginInteractor. The constructor and the
 * static create method both just store the providers, and each get call resolves all five and
 * builds a new submitter.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.login.LoginInteractor;

public final class PhoneNumberSubmitterFactory implements Factory<PhoneNumberSubmitter> {
  private final Provider<AuthInteractor> auth;
  private final Provider<ConfigFacade> repository;
  private final Provider<RxPreferencesHolder> database;
  private final Provider<Preferences> clock;
  private final Provider<LoginInteractor> policy;

  public PhoneNumberSubmitterFactory(
    Provider<AuthInteractor> auth,
    Provider<ConfigFacade> repository,
    Provider<RxPreferencesHolder> database,
    Provider<Preferences> clock,
    Provider<LoginInteractor> policy) {
    this.auth = auth;
    this.repository = repository;
    this.database = database;
    this.clock = clock;
    this.policy = policy;
  }

  public static PhoneNumberSubmitterFactory create(
    Provider<AuthInteractor> auth,
    Provider<ConfigFacade> repository,
    Provider<RxPreferencesHolder> database,
    Provider<Preferences> clock,
    Provider<LoginInteractor> policy) {
    return new PhoneNumberSubmitterFactory(auth, repository, database, clock, policy);
  }

  @Override
  public PhoneNumberSubmitter get() {
    // The providers are read here rather than in the constructor, so no dependency is resolved
    // until a submitter is actually requested.
    return new PhoneNumberSubmitter(
      auth.get(), repository.get(), database.get(), clock.get(), policy.get());
  }
}
