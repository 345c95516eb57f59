/*
 * Wires the views of a KZ ID layout into a KzIDViewBinding, and later clears them. inject looks up
 * each field in source by its resource id through the Finder. reset sets all fourteen fields back
 * to null. Every lookup is optional, so a layout without a given id leaves that field null instead
 * of failing. This lets one binding serve layouts that contain different subsets of these views.
 */
package me.gardavia.legacy.main.binding.kz;

import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.view.WebImageLayout;

public class KzIDViewBinding$$ViewInjector<T extends KzIDViewBinding> implements ButterKnife.Injector<T> {
  /**
   * findOptionalView yields null for an absent id, and castView passes that null through
   * unchanged. If a view exists but has another class, castView throws with the quoted field
   * description, so the layout's view types must match these field types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mLastName = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.last_name, null), R.id.last_name, "field 'mLastName'");
    target.mFirstName = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.first_name, null), R.id.first_name, "field 'mFirstName'");
    target.mMiddleName = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.middle_name, null), R.id.middle_name, "field 'mMiddleName'");
    target.mBirthDate = (TextView) finder.castView(
        finder.findOptionalView(source, R.id.birth_date, null), R.id.birth_date, "field 'mBirthDate'");
    target.mIin = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.iin, null), R.id.iin, "field 'mIin'");
    target.mPhoto = (WebImageLayout) finder.castView(
        finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhoto'");
    target.mNumber = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.number, null), R.id.number, "field 'mNumber'");
    target.mBirthPlace = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.birth_place, null), R.id.birth_place, "field 'mBirthPlace'");
    target.mPersonNationality = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.person_nationality, null), R.id.person_nationality, "field 'mPersonNationality'");
    target.mDeliveredBy = (ClipboardedTextView) finder.castView(
        finder.findOptionalView(source, R.id.deliveredBy, null), R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mDeliveryDate = (TextView) finder.castView(
        finder.findOptionalView(source, R.id.delivery_date, null), R.id.delivery_date, "field 'mDeliveryDate'");
    target.mExpirationDate = (TextView) finder.castView(
        finder.findOptionalView(source, R.id.expiration_date, null), R.id.expiration_date, "field 'mExpirationDate'");
    // The two containers are plain View fields, so no cast is made and any view class under these
    // ids is accepted.
    target.mContainer = finder.findOptionalView(source, R.id.container, null);
    target.mContainer2 = finder.findOptionalView(source, R.id.container2, null);
  }

  /**
   * Drops every view reference so the target no longer holds on to the layout; the fields stay
   * null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mLastName = null;
    target.mFirstName = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mIin = null;
    target.mPhoto = null;
    target.mNumber = null;
    target.mBirthPlace = null;
    target.mPersonNationality = null;
    target.mDeliveredBy = null;
    target.mDeliveryDate = null;
    target.mExpirationDate = null;
    target.mContainer = null;
    target.mContainer2 = null;
  }
}
