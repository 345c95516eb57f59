/*
 * Copies views from an inflated layout into the fields of UaDrivingLicenseViewBinding, and clears
 * those fields again on reset. inject looks up each view id in source through the Finder, casts
 * the view to the field's declared type and stores it. reset sets the same seventeen fields back
 * to null. Every lookup uses findOptionalView, so a layout without one of these ids leaves that
 * field null instead of failing, and the binding class must tolerate null views. The two methods
 * must stay in step: a field added to inject but not to reset keeps holding its view after reset.
 */
package me.gardavia.legacy.main.binding.ua;

import butterknife.ButterKnife;

public class UaDrivingLicenseViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.ua.UaDrivingLicenseViewBinding> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPage1Background = (android.widget.ImageView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.page1Background, null), me.gardavia.R.id.page1Background, "field 'mPage1Background'");
    // mPhoto is cast to WebImageLayout, and the two page backgrounds are cast to ImageView; the
    // cast type must match the field type declared in the binding class.
    target.mPhoto = (me.gardavia.legacy.main.view.WebImageLayout) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.photo, null), me.gardavia.R.id.photo, "field 'mPhoto'");
    target.mLastName = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.lastName, null), me.gardavia.R.id.lastName, "field 'mLastName'");
    target.mLastNameEn = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.lastNameEn, null), me.gardavia.R.id.lastNameEn, "field 'mLastNameEn'");
    target.mFirstName = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.firstName, null), me.gardavia.R.id.firstName, "field 'mFirstName'");
    target.mFirstNameEn = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.firstNameEn, null), me.gardavia.R.id.firstNameEn, "field 'mFirstNameEn'");
    target.mMiddleName = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.middleName, null), me.gardavia.R.id.middleName, "field 'mMiddleName'");
    target.mBirthDate = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.birthDate, null), me.gardavia.R.id.birthDate, "field 'mBirthDate'");
    target.mBirthPlace = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.birthPlace, null), me.gardavia.R.id.birthPlace, "field 'mBirthPlace'");
    target.mDeliveryDate = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.deliveryDate, null), me.gardavia.R.id.deliveryDate, "field 'mDeliveryDate'");
    target.mExpirationDate = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.expirationDate, null), me.gardavia.R.id.expirationDate, "field 'mExpirationDate'");
    target.mDeliveredBy = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.deliveredBy, null), me.gardavia.R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mSerialAndNumber = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.serialAndNumber, null), me.gardavia.R.id.serialAndNumber, "field 'mSerialAndNumber'");
    // mCategories is cast to a plain TextView rather than ClipboardedTextView, because that is how
    // the field is declared; changing one side without the other breaks the assignment.
    target.mCategories = (android.widget.TextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.categories, null), me.gardavia.R.id.categories, "field 'mCategories'");
    target.mNotes = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.notes, null), me.gardavia.R.id.notes, "field 'mNotes'");
    target.mPage2Background = (android.widget.ImageView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.page2Background, null), me.gardavia.R.id.page2Background, "field 'mPage2Background'");
    target.mGeneralLimitations = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findOptionalView(source, me.gardavia.R.id.generalLimitations, null), me.gardavia.R.id.generalLimitations, "field 'mGeneralLimitations'");
  }

  @Override
  public void reset(T target) {
    target.mPage1Background = null;
    target.mPhoto = null;
    target.mLastName = null;
    target.mLastNameEn = null;
    target.mFirstName = null;
    target.mFirstNameEn = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mBirthPlace = null;
    target.mDeliveryDate = null;
    target.mExpirationDate = null;
    target.mDeliveredBy = null;
    target.mSerialAndNumber = null;
    target.mCategories = null;
    target.mNotes = null;
    target.mPage2Background = null;
    target.mGeneralLimitations = null;
  }
}
