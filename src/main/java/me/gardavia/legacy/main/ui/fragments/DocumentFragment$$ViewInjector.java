/*
 * Binds DocumentFragment's pager, loading layout and page indicator from the inflated view. Each
 * view is looked up and cast to its field's type. reset nulls all three fields.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class DocumentFragment$$ViewInjector<T extends me.gardavia.legacy.main.ui.fragments.DocumentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    // castView converts the found view to the field's declared type and throws, citing the
    // description, if the types do not match.
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
  }

  @Override public void reset(T target) {
    target.mPager = null;
    target.mLoadingLayout = null;
    target.mPagerIndicator = null;
  }
}
