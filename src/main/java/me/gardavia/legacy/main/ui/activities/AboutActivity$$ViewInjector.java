/*
 * ButterKnife binding for AboutActivity: inject finds the required toolbar in source, casts it and
 * stores it in mToolbar, and reset nulls that field so the view is no longer held.
 */
package me.gardavia.legacy.main.ui.activities;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.toolbar, "field 'mToolbar'"), me.gardavia.R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(final T target) {
    target.mToolbar = null;
  }
}
