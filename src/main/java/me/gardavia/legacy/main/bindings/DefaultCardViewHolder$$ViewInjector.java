/*
 * Binds DefaultCardViewHolder's thumbnail, title and progress bar fields to views found by id in
 * source, and nulls them again in reset. Each lookup is required, so a layout lacking one of these
 * ids, or holding a view of another type there, makes inject fail with an error naming the field.
 */
package me.gardavia.legacy.main.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class DefaultCardViewHolder$$ViewInjector<T extends DefaultCardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mThumbnailImage = finder.castView((View) finder.findRequiredView(source, R.id.thumbnail_image, "field 'mThumbnailImage'"), R.id.thumbnail_image, "field 'mThumbnailImage'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.card_document_item_progress_bar, "field 'mProgressBar'"), R.id.card_document_item_progress_bar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mThumbnailImage = null;
    target.mTitle = null;
    target.mProgressBar = null;
  }
}
