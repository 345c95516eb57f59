/*
 * Fills SimpleListRowViewHolder's seven fields by id from source and nulls all seven in reset. The
 * first label/value pair comes from title_1/value_1, the second from title_2/value_2, and
 * subtitleView from sub_title. Each lookup is required, so a missing id or a mismatched view type
 * makes inject fail with an error naming the field.
 */
package me.gardavia.legacy.main.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SimpleListRowViewHolder$$ViewInjector<T extends SimpleListRowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mThumbnailImage = finder.castView((View) finder.findRequiredView(source, R.id.thumbnail_image, "field 'mThumbnailImage'"), R.id.thumbnail_image, "field 'mThumbnailImage'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mSerialTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_1, "field 'mSerialTitle'"), R.id.title_1, "field 'mSerialTitle'");
    target.mSerialValue = finder.castView((View) finder.findRequiredView(source, R.id.value_1, "field 'mSerialValue'"), R.id.value_1, "field 'mSerialValue'");
    target.mNumberTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_2, "field 'mNumberTitle'"), R.id.title_2, "field 'mNumberTitle'");
    target.mNumberValue = finder.castView((View) finder.findRequiredView(source, R.id.value_2, "field 'mNumberValue'"), R.id.value_2, "field 'mNumberValue'");
    // subtitleView is a plain View, so no cast follows the lookup.
    target.subtitleView = finder.findRequiredView(source, R.id.sub_title, "field 'subtitleView'");
  }

  /**
   * Lists the same fields as inject, so no field keeps a reference to a view after reset.
   */
  @Override public void reset(T target) {
    target.mThumbnailImage = null;
    target.mTitle = null;
    target.mSerialTitle = null;
    target.mSerialValue = null;
    target.mNumberTitle = null;
    target.mNumberValue = null;
    target.subtitleView = null;
  }
}
