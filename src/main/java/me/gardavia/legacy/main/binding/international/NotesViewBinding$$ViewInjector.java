/*
 * Finds the notes text view and the page background image view in a source hierarchy, casts and
 * stores both into a NotesViewBinding, and sets both back to null on reset.
 */
package me.gardavia.legacy.main.binding.international;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class NotesViewBinding$$ViewInjector<T extends NotesViewBinding> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notes, "field 'mNotes'");
    target.mNotes = finder.castView(view, R.id.notes, "field 'mNotes'");
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
  }

  @Override public void reset(T target) {
    target.mNotes = null;
    target.mPage1Background = null;
  }
}
