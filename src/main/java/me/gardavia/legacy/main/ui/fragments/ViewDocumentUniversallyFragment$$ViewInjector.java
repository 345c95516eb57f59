/*
 * Copies the content container and loading layout, found by resource id in the given source, into
 * the fragment's fields, and sets both back to null on reset so no views are held afterwards.
 */
package me.gardavia.legacy.main.ui.fragments;

import butterknife.ButterKnife;

public class ViewDocumentUniversallyFragment$$ViewInjector<T extends ViewDocumentUniversallyFragment> implements ButterKnife.Injector<T> {

	/**
	 * If either view is missing from source, findRequiredView throws and names the field in its
	 * message.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.mContentContainer = finder.castView(finder.findRequiredView(source, me.gardavia.R.id.content_container, "field 'mContentContainer'"), me.gardavia.R.id.content_container, "field 'mContentContainer'");
		target.mLoadingLayout = finder.castView(finder.findRequiredView(source, me.gardavia.R.id.loading_layout, "field 'mLoadingLayout'"), me.gardavia.R.id.loading_layout, "field 'mLoadingLayout'");
	}

	@Override public void reset(final T target) {
		target.mContentContainer = null;
		target.mLoadingLayout = null;
	}
}
