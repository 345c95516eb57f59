package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.auth.signup.makepass.MakePassActivity;

/**
 * Injects MakePassActivity members; Builder is seeded with the activity before build().
 */
public interface PinEntrySubcomponent extends AndroidInjector<MakePassActivity> {
  abstract class Builder extends AndroidInjector.Builder<MakePassActivity> {
  }
}
