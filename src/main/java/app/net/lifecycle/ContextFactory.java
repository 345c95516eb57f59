package app.net.lifecycle;

import android.content.Context;

import d.a.d_2;
import f.a.a_2;

/**
 * Each get() creates a new InnErrorConsumer bound to the Context supplied at that moment.
 */
public final class ContextFactory implements d_2<InnErrorConsumer> {
  private final a_2<Context> contextProvider;

  public ContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(a_2<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  @Override
  public InnErrorConsumer get() {
    return new InnErrorConsumer(contextProvider.get());
  }
}
