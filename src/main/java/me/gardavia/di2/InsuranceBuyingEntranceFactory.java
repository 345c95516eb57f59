/*
 * Creates an InsuranceBuyingEntrance by passing an Android Context, a SessionProvider and a
 * DefaultStringProvider to InsuranceSdkFacade.initEntrance. Each get() resolves all three
 * providers and calls initEntrance again, and nothing is held between calls.
 */
package me.gardavia.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.tinkoff.tisdk.InsuranceBuyingEntrance;
import ru.tinkoff.tisdk.SessionProvider;

public final class InsuranceBuyingEntranceFactory implements Factory<InsuranceBuyingEntrance> {
  private final Provider<Context> contextProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<DefaultStringProvider> stringProvider;

  public InsuranceBuyingEntranceFactory(Provider<Context> contextProvider,
      Provider<SessionProvider> sessionProvider, Provider<DefaultStringProvider> stringProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public InsuranceBuyingEntrance get() {
    // The context, session provider and string provider are passed in the parameter order the
    // facade expects.
    return provideInsuranceBuyingEntrance(contextProvider.get(), sessionProvider.get(), stringProvider.get());
  }

  public static InsuranceBuyingEntrance provideInsuranceBuyingEntrance(Context context,
      SessionProvider provider, DefaultStringProvider strings) {
    // A null entrance from the facade triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(InsuranceSdkFacade.initEntrance(context, provider, strings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
