/*
 * Binds AddDocumentFragment's list and loading layout into its fields, failing through
 * findRequiredView if either id is missing from the inflated layout. reset nulls both fields,
 * which the fragment triggers from onDestroyView through ButterKnife.reset.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;

public class AddDocumentFragment$$ViewInjector<T extends AddDocumentFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.<RecyclerView>castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override public void reset(T target) {
        target.mList = null;
        target.mLoadingLayout = null;
    }
}
