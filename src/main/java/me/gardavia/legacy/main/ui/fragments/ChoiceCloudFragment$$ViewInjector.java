/*
 * Binds ChoiceCloudFragment's views once its layout is inflated. It finds the content view by id
 * and stores it in the fragment, then attaches click listeners to three buttons, each calling one
 * handler method on the fragment. reset clears only the stored content view; the click listeners
 * stay attached to their views.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class ChoiceCloudFragment$$ViewInjector<T extends me.gardavia.legacy.main.ui.fragments.ChoiceCloudFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.btn_dropbox, "method 'onDropboxClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap calls the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onDropboxClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_google_drive, "method 'onGDriveClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onGDriveClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sdcard, "method 'onSdCardClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSdCardClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.mContentView = null;
  }
}
