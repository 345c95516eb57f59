package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.formgroups.ui.FormGroupsFragment;

/**
 * Injects FormGroupsFragment members; Builder is seeded with the fragment before build().
 */
public interface Dashboard extends AndroidInjector<FormGroupsFragment> {
  abstract class Builder extends AndroidInjector.Builder<FormGroupsFragment> {
  }
}
