/*
 * Copies the nine views of the identification-number reference layout into
 * UaIdentificationNumberReferenceViewBinding fields, and nulls them again on reset. Unlike the
 * driving-licence injector, each lookup uses findRequiredView, so a layout missing any of these
 * ids makes inject fail instead of leaving the field null. The binding class relies on this when
 * it calls methods on the fields directly in its constructor.
 */
package me.gardavia.legacy.main.binding.ua;

import butterknife.ButterKnife;

public class UaIdentificationNumberReferenceViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.ua.UaIdentificationNumberReferenceViewBinding> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The field-name string is passed twice: to findRequiredView for the missing-view error, and
    // to castView for the wrong-type error.
    target.mPage1Background = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.page1Background, "field 'mPage1Background'"), me.gardavia.R.id.page1Background, "field 'mPage1Background'");
    target.mDeliveredBy = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.deliveredBy, "field 'mDeliveredBy'"), me.gardavia.R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mLastName = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.lastName, "field 'mLastName'"), me.gardavia.R.id.lastName, "field 'mLastName'");
    target.mFirstAndMiddleName = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'"), me.gardavia.R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
    target.mNumber = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.number, "field 'mNumber'"), me.gardavia.R.id.number, "field 'mNumber'");
    target.mRegistrationDate = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.registrationDate, "field 'mRegistrationDate'"), me.gardavia.R.id.registrationDate, "field 'mRegistrationDate'");
    target.mDeliveryDate = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.deliveryDate, "field 'mDeliveryDate'"), me.gardavia.R.id.deliveryDate, "field 'mDeliveryDate'");
    target.mServiceNumber1 = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.serviceNumber1, "field 'mServiceNumber1'"), me.gardavia.R.id.serviceNumber1, "field 'mServiceNumber1'");
    target.mServiceNumber2 = (me.gardavia.legacy.main.ui.controls.ClipboardedTextView) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.serviceNumber2, "field 'mServiceNumber2'"), me.gardavia.R.id.serviceNumber2, "field 'mServiceNumber2'");
  }

  @Override
  public void reset(T target) {
    target.mPage1Background = null;
    target.mDeliveredBy = null;
    target.mLastName = null;
    target.mFirstAndMiddleName = null;
    target.mNumber = null;
    target.mRegistrationDate = null;
    target.mDeliveryDate = null;
    target.mServiceNumber1 = null;
    target.mServiceNumber2 = null;
  }
}
