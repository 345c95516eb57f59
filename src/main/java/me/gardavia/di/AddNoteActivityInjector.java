/*
 * Dagger Android injector type, with abstract Builder, for AddNoteActivity members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity;

public interface AddNoteActivityInjector extends AndroidInjector<AddNoteActivity> {
  abstract class Builder extends AndroidInjector.Builder<AddNoteActivity> {
  }
}
