package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.repository.local.settings.backup.providers.gdrive.GoogleDriveStorageActivity;

/**
 * Injects GoogleDriveStorageActivity members; Builder is seeded with the activity before build().
 */
public interface GoogleDriveStorageActivitySubcomponent extends AndroidInjector<GoogleDriveStorageActivity> {
  abstract class Builder extends AndroidInjector.Builder<GoogleDriveStorageActivity> {
  }
}
