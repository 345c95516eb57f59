package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.accounts.all.AccountsFragment;

/**
 * Injects AccountsFragment members; Builder is seeded with the fragment before build().
 */
public interface AccountsFragmentInjector extends AndroidInjector<AccountsFragment> {
  abstract class Builder extends AndroidInjector.Builder<AccountsFragment> {
  }
}
