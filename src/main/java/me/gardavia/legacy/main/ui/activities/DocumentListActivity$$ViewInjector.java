/*
 * Binds the list activity's drawer layout and toolbar to its fields by view id, and wires the
 * create button to onCreateDocumentClicked. reset clears only the two fields; the click listener
 * stays on the button.
 */
package me.gardavia.legacy.main.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DocumentListActivity$$ViewInjector<T extends me.gardavia.legacy.main.ui.activities.DocumentListActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listener can capture it. DebouncingOnClickListener drops
   * repeated clicks that arrive in quick succession, so a double tap does not start two creations.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, me.gardavia.R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, me.gardavia.R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, me.gardavia.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, me.gardavia.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, me.gardavia.R.id.btn_create_document, "method 'onCreateDocumentClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCreateDocumentClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.mDrawerLayout = null;
    target.mToolbar = null;
  }
}
