/*
 * Declares an AndroidInjector for CategoryDocumentsActivity plus an abstract Builder that yields
 * such an injector for a given activity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.category.CategoryDocumentsActivity;

public interface CategoryDocumentsActivitySubcomponent extends AndroidInjector<CategoryDocumentsActivity> {
    abstract class Builder extends AndroidInjector.Builder<CategoryDocumentsActivity> {}
}
