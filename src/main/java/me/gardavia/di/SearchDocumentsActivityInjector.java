/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * SearchDocumentsActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsActivity;

public interface SearchDocumentsActivityInjector extends AndroidInjector<SearchDocumentsActivity> {
  abstract class Builder extends AndroidInjector.Builder<SearchDocumentsActivity> {
  }
}
