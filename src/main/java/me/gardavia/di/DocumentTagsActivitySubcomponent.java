/*
 * Declares an AndroidInjector for DocumentTagsActivity, with the nested abstract Builder that
 * creates it per activity instance.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.tags.DocumentTagsActivity;

public interface DocumentTagsActivitySubcomponent extends AndroidInjector<DocumentTagsActivity> {
    abstract class Builder extends AndroidInjector.Builder<DocumentTagsActivity> {}
}
