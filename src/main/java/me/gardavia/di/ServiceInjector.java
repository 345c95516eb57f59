/*
 * Dagger Android injector type, with abstract Builder, for NotesFragment members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.notes.list.NotesFragment;

public interface ServiceInjector extends AndroidInjector<NotesFragment> {
  abstract class Builder extends AndroidInjector.Builder<NotesFragment> {
  }
}
