/*
 * Declares an AndroidInjector for DocumentAddSuccessActivity, together with an abstract Builder
 * that creates the injector for a given activity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.modify.create.success.DocumentAddSuccessActivity;

public interface DocumentAddSuccessActivitySubcomponent extends AndroidInjector<DocumentAddSuccessActivity> {
    abstract class Builder extends AndroidInjector.Builder<DocumentAddSuccessActivity> {}
}
