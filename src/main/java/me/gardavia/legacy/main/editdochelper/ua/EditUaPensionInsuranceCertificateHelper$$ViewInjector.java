package me.gardavia.legacy.main.editdochelper.ua;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * Binds the certificate form's fields to views by id, after the base injector has bound the
 * inherited name and scans fields.
 */
public class EditUaPensionInsuranceCertificateHelper$$ViewInjector<T extends me.gardavia.legacy.main.editdochelper.ua.EditUaPensionInsuranceCertificateHelper> extends me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // All views here are required. A layout missing any of these ids fails injection with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.certificate_number, "field 'mCertificateNumberElement'");
    target.mCertificateNumberElement = finder.castView(view, R.id.certificate_number, "field 'mCertificateNumberElement'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'");
    target.mLastNameElement = finder.castView(view, R.id.last_name, "field 'mLastNameElement'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'");
    target.mFirstNameElement = finder.castView(view, R.id.first_name, "field 'mFirstNameElement'");
    view = finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'");
    target.mBirthDateElement = finder.castView(view, R.id.birth_date, "field 'mBirthDateElement'");
    view = finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'");
    target.mMiddleNameElement = finder.castView(view, R.id.middle_name, "field 'mMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'");
    target.mBirthPlaceElement = finder.castView(view, R.id.birth_place, "field 'mBirthPlaceElement'");
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
    view = finder.findRequiredView(source, R.id.delivery_place, "field 'mDeliveryPlaceElement'");
    target.mDeliveryPlaceElement = finder.castView(view, R.id.delivery_place, "field 'mDeliveryPlaceElement'");
    view = finder.findRequiredView(source, R.id.value_1, "field 'mSerialElement'");
    target.mSerialElement = finder.castView(view, R.id.value_1, "field 'mSerialElement'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumberElement'");
    target.mNumberElement = finder.castView(view, R.id.number, "field 'mNumberElement'");
    view = finder.findRequiredView(source, R.id.service_number, "field 'mServiceNumberElement'");
    target.mServiceNumberElement = finder.castView(view, R.id.service_number, "field 'mServiceNumberElement'");
  }

  /**
   * Clears every field this class injected so no view references outlive reset. The base reset
   * clears the inherited ones.
   */
  @Override
  public void reset(T target) {
    super.reset(target);

    target.mCertificateNumberElement = null;
    target.mLastNameElement = null;
    target.mFirstNameElement = null;
    target.mBirthDateElement = null;
    target.mMiddleNameElement = null;
    target.mBirthPlaceElement = null;
    target.mDeliveryDateElement = null;
    target.mDeliveryPlaceElement = null;
    target.mSerialElement = null;
    target.mNumberElement = null;
    target.mServiceNumberElement = null;
  }
}
