package app.net.lifecycle;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new PinLocalStore bound to the Context supplied at that moment.
 */
public final class PinLocalStoreFactory implements Factory<PinLocalStore> {
  private final Provider<Context> contextProvider;

  public PinLocalStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PinLocalStoreFactory create(Provider<Context> contextProvider) {
    return new PinLocalStoreFactory(contextProvider);
  }

  @Override
  public PinLocalStore get() {
    return new PinLocalStore(contextProvider.get());
  }
}
