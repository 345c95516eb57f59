/*
 * Dagger Android injector type, with abstract Builder, for PinEntryActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity;

public interface PinEntryActivityInjector extends AndroidInjector<PinEntryActivity> {
  abstract class Builder extends AndroidInjector.Builder<PinEntryActivity> {
  }
}
