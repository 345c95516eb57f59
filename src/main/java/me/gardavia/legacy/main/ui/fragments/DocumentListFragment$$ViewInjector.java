/*
 * Binds the views DocumentListFragment marks with @InjectView. inject looks up each id in the
 * given source through the Finder and stores it in the matching field, casting it when the field
 * type is narrower than View. reset clears the same nine fields. ButterKnife.inject and
 * ButterKnife.reset in the fragment drive the two calls, so any field set in inject must also be
 * nulled in reset.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class DocumentListFragment$$ViewInjector<T extends me.gardavia.legacy.main.ui.fragments.DocumentListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when the id is absent from source, so
    // every one of these ids must exist under the view the fragment passes in.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.background_view, "field 'mBackgroundView'");
    // Fields typed as plain View take the found view directly, with no cast.
    target.mBackgroundView = view;
    view = finder.findRequiredView(source, R.id.extended_toolbar_view, "field 'mExtendedToolbarView'");
    target.mExtendedToolbarView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_create_document, "field 'fab'");
    target.fab = view;
    view = finder.findRequiredView(source, R.id.error_container, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.delete_message_icon, "field 'deleteErrorMessageView'");
    target.deleteErrorMessageView = view;
    view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessageView'");
    target.errorMessageView = finder.castView(view, R.id.error_message, "field 'errorMessageView'");
  }

  /**
   * Called from onDestroyView, so the fragment holds no view references between view lifecycles.
   */
  @Override public void reset(T target) {
    target.mList = null;
    target.mLoadingLayout = null;
    target.mBackgroundView = null;
    target.mExtendedToolbarView = null;
    target.mToolbar = null;
    target.fab = null;
    target.errorView = null;
    target.deleteErrorMessageView = null;
    target.errorMessageView = null;
  }
}
