package app.net.core;

import app.net.service.ServiceFactory;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() builds a new PasswordEntryViewModel from a ServiceFactory and a VerifierConfig, taken
 * from the providers at that moment.
 */
public final class OptionsFactory implements d_2<PasswordEntryViewModel> {
  private final a_2<ServiceFactory> serviceProvider;

  private final a_2<VerifierConfig> settingsProvider;

  public OptionsFactory(a_2<ServiceFactory> serviceProvider,
      a_2<VerifierConfig> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static OptionsFactory create(a_2<ServiceFactory> serviceProvider,
      a_2<VerifierConfig> settingsProvider) {
    return new OptionsFactory(serviceProvider, settingsProvider);
  }

  @Override
  public PasswordEntryViewModel get() {
    return new PasswordEntryViewModel(serviceProvider.get(), settingsProvider.get());
  }
}
