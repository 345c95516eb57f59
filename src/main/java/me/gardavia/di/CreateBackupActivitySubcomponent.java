/*
 * Declares the AndroidInjector for CreateBackupActivity and the abstract Builder used to create
 * that injector for an activity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.more.settings.backup.create.CreateBackupActivity;

public interface CreateBackupActivitySubcomponent extends AndroidInjector<CreateBackupActivity> {
    abstract class Builder extends AndroidInjector.Builder<CreateBackupActivity> {}
}
