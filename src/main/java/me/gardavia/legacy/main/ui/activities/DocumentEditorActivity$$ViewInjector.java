/*
 * Binds the editor activity's top-level container, loading layout and toolbar to its
 * package-visible fields by view id, casting each to the field's declared type. reset sets all
 * three fields back to null.
 */
package me.gardavia.legacy.main.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class DocumentEditorActivity$$ViewInjector<T extends me.gardavia.legacy.main.ui.activities.DocumentEditorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife uses when it reports a view that is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, me.gardavia.R.id.top_level_container, "field 'mTopLevelContainer'");
    target.mTopLevelContainer = finder.castView(view, me.gardavia.R.id.top_level_container, "field 'mTopLevelContainer'");
    view = finder.findRequiredView(source, me.gardavia.R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, me.gardavia.R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, me.gardavia.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, me.gardavia.R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mTopLevelContainer = null;
    target.mLoadingLayout = null;
    target.mToolbar = null;
  }
}
