/*
 * Dagger Android injector type for AccountCategoriesActivity; its abstract Builder is seeded with
 * the activity before build().
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.accounts.categories.AccountCategoriesActivity;

public interface AccountCategoriesActivityInjector extends AndroidInjector<AccountCategoriesActivity> {
  abstract class Builder extends AndroidInjector.Builder<AccountCategoriesActivity> {
  }
}
