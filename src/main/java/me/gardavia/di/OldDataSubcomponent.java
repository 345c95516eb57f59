package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesActivity;

/**
 * Injects OldCopiesActivity members; Builder is seeded with the activity before build().
 */
public interface OldDataSubcomponent extends AndroidInjector<OldCopiesActivity> {
  abstract class Builder extends AndroidInjector.Builder<OldCopiesActivity> {
  }
}
