/*
 * Binds the pension-insurance-certificate layout's twelve views, from the page background image to
 * the service number, into a UaPensionInsuranceCertificateViewBinding, and can clear them again.
 * inject finds each view by id in the source and casts it to the field's type, and reset nulls the
 * same fields. ButterKnife.inject in the binding's constructor runs inject before any field is
 * used.
 */
package me.gardavia.legacy.main.binding.ua;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.gardavia.R;

public class UaPensionInsuranceCertificateViewBinding$$ViewInjector<T extends UaPensionInsuranceCertificateViewBinding> implements Injector<T> {
  /**
   * Lookups run in declaration order. An absent id or a wrong view type throws with the quoted
   * field text in the message, and the later fields stay unset.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    // The serial field is read from the view with id value_1. Renaming that id in the layout means
    // changing the annotation and both lines here.
    view = finder.findRequiredView(source, R.id.value_1, "field 'mSerial'");
    target.mSerial = finder.castView(view, R.id.value_1, "field 'mSerial'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.certificateNumber, "field 'mCertificateNumber'");
    target.mCertificateNumber = finder.castView(view, R.id.certificateNumber, "field 'mCertificateNumber'");
    view = finder.findRequiredView(source, R.id.lastName, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.firstName, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.middleName, "field 'mMiddleName'");
    target.mMiddleName = finder.castView(view, R.id.middleName, "field 'mMiddleName'");
    view = finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDate'");
    target.mBirthDate = finder.castView(view, R.id.birthDate, "field 'mBirthDate'");
    view = finder.findRequiredView(source, R.id.birthPlace, "field 'mBirthPlace'");
    target.mBirthPlace = finder.castView(view, R.id.birthPlace, "field 'mBirthPlace'");
    view = finder.findRequiredView(source, R.id.deliveryDate, "field 'mDeliveryDate'");
    target.mDeliveryDate = finder.castView(view, R.id.deliveryDate, "field 'mDeliveryDate'");
    view = finder.findRequiredView(source, R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mDeliveredBy = finder.castView(view, R.id.deliveredBy, "field 'mDeliveredBy'");
    view = finder.findRequiredView(source, R.id.serviceNumber, "field 'mServiceNumber'");
    target.mServiceNumber = finder.castView(view, R.id.serviceNumber, "field 'mServiceNumber'");
  }

  /**
   * Clears all twelve references that inject stored, so the binding no longer holds the layout's
   * views.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mSerial = null;
    target.mNumber = null;
    target.mCertificateNumber = null;
    target.mLastName = null;
    target.mFirstName = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mBirthPlace = null;
    target.mDeliveryDate = null;
    target.mDeliveredBy = null;
    target.mServiceNumber = null;
  }
}
