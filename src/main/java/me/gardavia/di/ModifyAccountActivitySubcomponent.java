package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.modify.ModifyAccountActivity;

/**
 * Injects ModifyAccountActivity members; Builder is seeded with the activity before build().
 */
public interface ModifyAccountActivitySubcomponent extends AndroidInjector<ModifyAccountActivity> {
  abstract class Builder extends AndroidInjector.Builder<ModifyAccountActivity> {
  }
}
