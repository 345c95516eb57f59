/*
 * Fills SimpleCardViewHolder's seven view fields from source by id and nulls all seven in reset.
 * The mSerial fields take the first label/value pair (title_1/value_1), and the mNumber fields
 * take the second (title_2/value_2). Every lookup is required, so a missing id or a wrong view
 * type makes inject fail with an error naming the field.
 */
package me.gardavia.legacy.main.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SimpleCardViewHolder$$ViewInjector<T extends SimpleCardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mThumbnailImage = finder.castView((View) finder.findRequiredView(source, R.id.thumbnail_image, "field 'mThumbnailImage'"), R.id.thumbnail_image, "field 'mThumbnailImage'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    // The container is kept as a plain View, so only its presence is checked and no cast is
    // applied.
    target.mAdditionalDataContainer = finder.findRequiredView(source, R.id.additional_data_container, "field 'mAdditionalDataContainer'");
    target.mSerialTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_1, "field 'mSerialTitle'"), R.id.title_1, "field 'mSerialTitle'");
    target.mNumberTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_2, "field 'mNumberTitle'"), R.id.title_2, "field 'mNumberTitle'");
    target.mSerialValue = finder.castView((View) finder.findRequiredView(source, R.id.value_1, "field 'mSerialValue'"), R.id.value_1, "field 'mSerialValue'");
    target.mNumberValue = finder.castView((View) finder.findRequiredView(source, R.id.value_2, "field 'mNumberValue'"), R.id.value_2, "field 'mNumberValue'");
  }

  /**
   * Mirrors inject field for field; a field added to one method needs adding to the other.
   */
  @Override public void reset(T target) {
    target.mThumbnailImage = null;
    target.mTitle = null;
    target.mAdditionalDataContainer = null;
    target.mSerialTitle = null;
    target.mNumberTitle = null;
    target.mSerialValue = null;
    target.mNumberValue = null;
  }
}
