/*
 * Binds the title and caption TextViews of a DocumentEmptyView from the given source by ID, and
 * clears them again in reset.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class DocumentEmptyView$$ViewInjector<T extends DocumentEmptyView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails with a message naming the field if the ID is absent; castView
        // then converts the found view to the field's type.
        target.mEmptyViewTitle = finder.castView((View) finder.findRequiredView(
                source, R.id.empty_view_title, "field 'mEmptyViewTitle'"), R.id.empty_view_title, "field 'mEmptyViewTitle'");
        target.mEmptyViewCaption = finder.castView((View) finder.findRequiredView(
                source, R.id.empty_view_caption, "field 'mEmptyViewCaption'"), R.id.empty_view_caption, "field 'mEmptyViewCaption'");
    }

    @Override
    public void reset(final T target) {
        target.mEmptyViewTitle = null;
        target.mEmptyViewCaption = null;
    }
}
