/*
 * Binds the toolbar, the content container that holds the category rows, and the scroll view
 * around it to a SelectTransportCategoryFragment's fields; no click handlers are wired. Each
 * lookup is required, so a layout missing any of the three fails injection.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SelectTransportCategoryFragment$$ViewInjector<T extends SelectTransportCategoryFragment>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = (LinearLayout) finder.castView(view, R.id.content_container, "field 'contentContainer'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    /**
     * Nulls the three fields when the fragment calls ButterKnife.reset from onDestroyView.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.contentContainer = null;
        target.scrollView = null;
    }
}
