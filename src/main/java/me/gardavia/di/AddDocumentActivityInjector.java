/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * AddDocumentActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.forms.add.parent.AddDocumentActivity;

public interface AddDocumentActivityInjector extends AndroidInjector<AddDocumentActivity> {
  abstract class Builder extends AndroidInjector.Builder<AddDocumentActivity> {
  }
}
