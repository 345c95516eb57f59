package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.forms.list.FormsActivity;

/**
 * Injects FormsActivity members; Builder is seeded with the activity before build().
 */
public interface FormsActivitySubcomponent extends AndroidInjector<FormsActivity> {
  abstract class Builder extends AndroidInjector.Builder<FormsActivity> {
  }
}
