/*
 * Declares the Dagger Android injector and abstract Builder whose target type is
 * AllDocumentsSearchActivity.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.search.AllDocumentsSearchActivity;

public interface AllDocumentsSearchActivityInjector extends AndroidInjector<AllDocumentsSearchActivity> {
  abstract class Builder extends AndroidInjector.Builder<AllDocumentsSearchActivity> {
  }
}
