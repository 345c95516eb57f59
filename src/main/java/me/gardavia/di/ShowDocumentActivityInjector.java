/*
 * Dagger Android injector type, with abstract Builder, for ShowDocumentActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity;

public interface ShowDocumentActivityInjector extends AndroidInjector<ShowDocumentActivity> {
  abstract class Builder extends AndroidInjector.Builder<ShowDocumentActivity> {
  }
}
