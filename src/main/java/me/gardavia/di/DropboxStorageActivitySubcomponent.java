/*
 * Declares the AndroidInjector for DropboxStorageActivity plus an abstract Builder that produces
 * that injector for one activity instance.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.repository.local.settings.backup.providers.dropbox.DropboxStorageActivity;

public interface DropboxStorageActivitySubcomponent extends AndroidInjector<DropboxStorageActivity> {
    abstract class Builder extends AndroidInjector.Builder<DropboxStorageActivity> {}
}
