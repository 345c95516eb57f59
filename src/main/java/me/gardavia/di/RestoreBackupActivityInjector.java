/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * RestoreBackupActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.settings.backup.restore.RestoreBackupActivity;

public interface RestoreBackupActivityInjector extends AndroidInjector<RestoreBackupActivity> {
  abstract class Builder extends AndroidInjector.Builder<RestoreBackupActivity> {
  }
}
