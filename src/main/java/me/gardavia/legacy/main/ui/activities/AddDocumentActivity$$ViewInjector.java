/*
 * ButterKnife binding for AddDocumentActivity: inject finds the required toolbar and navigation
 * spinner in source, casts each one and assigns mToolbar and mNavigationSpinner. reset nulls both
 * fields so the activity drops its view references. If either id is missing from the layout,
 * findRequiredView fails, and the field description goes into its message.
 */
package me.gardavia.legacy.main.ui.activities;

import android.support.v7.widget.Toolbar;
import android.widget.Spinner;

import butterknife.ButterKnife;

public class AddDocumentActivity$$ViewInjector<T extends AddDocumentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    target.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.toolbar, "field 'mToolbar'"), me.gardavia.R.id.toolbar, "field 'mToolbar'");
    target.mNavigationSpinner = (Spinner) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.navigation_spinner, "field 'mNavigationSpinner'"), me.gardavia.R.id.navigation_spinner, "field 'mNavigationSpinner'");
  }

  @Override public void reset(final T target) {
    target.mToolbar = null;
    target.mNavigationSpinner = null;
  }
}
