/*
 * Binds GetDocumentActivity's toolbar for ButterKnife. inject looks up the required view by id and
 * casts it into mToolbar, and reset sets the field back to null.
 */
package me.gardavia.legacy.main.ui.activities;

import butterknife.ButterKnife;

import me.gardavia.R;

public class GetDocumentActivity$$ViewInjector<T extends GetDocumentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void reset(T target) {
    target.mToolbar = null;
  }
}
