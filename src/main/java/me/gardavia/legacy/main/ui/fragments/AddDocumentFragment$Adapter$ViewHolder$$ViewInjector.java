/*
 * Binds the title and thumbnail views of one add-document row into its ViewHolder, failing through
 * findRequiredView if either id is missing from the row layout. reset nulls both fields so the
 * holder no longer refers to those views.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class AddDocumentFragment$Adapter$ViewHolder$$ViewInjector<T extends AddDocumentFragment.Adapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.thumbnail_image, "field 'mThumbnailImage'");
        target.mThumbnailImage = finder.<ImageView>castView(view, R.id.thumbnail_image, "field 'mThumbnailImage'");
    }

    @Override public void reset(T target) {
        target.mTitle = null;
        target.mThumbnailImage = null;
    }
}
