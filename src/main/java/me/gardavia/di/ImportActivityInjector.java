package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.repository.local.settings.backup.providers.local.LocalStorageActivity;

/**
 * Injects LocalStorageActivity members; Builder is seeded with the activity before build().
 */
public interface ImportActivityInjector extends AndroidInjector<LocalStorageActivity> {
  abstract class Builder extends AndroidInjector.Builder<LocalStorageActivity> {
  }
}
