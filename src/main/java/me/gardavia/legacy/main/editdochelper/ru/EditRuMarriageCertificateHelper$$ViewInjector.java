/*
 * Binds the marriage-certificate helper's form fields to the views under a root, and later clears
 * them. inject first lets the parent injector bind the shared fields. It then looks up each of the
 * seventeen views by id and casts each one to the type of the field it fills. reset nulls the same
 * seventeen fields after the parent's reset. The two methods must stay in step: a field added to
 * one needs a matching line in the other.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuMarriageCertificateHelper$$ViewInjector<T extends EditRuMarriageCertificateHelper> extends EditDocumentHelper$$ViewInjector<T> {
  /**
   * findRequiredView throws when no view with the given id exists under source. castView throws
   * when the view is not of the field's type. The quoted field name only feeds those error
   * messages. So a layout that lacks any of these ids fails here at bind time, instead of leaving
   * a null field to fail later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so its fields are bound before this class's own fields.
    super.inject(finder, target, source);

    // One local is reused for every lookup; it holds the found view only until the cast assigns it
    // to the target field.
    View view;
    view = finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
    target.mDocumentSerialElement = finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");
    view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
    target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
    // The act, birth, registration and marriage date ids are cast to EditDateElement and the rest
    // to EditDocumentElement, matching the declared field types. A layout that puts a different
    // view type under one of these ids fails at the cast.
    view = finder.findRequiredView(source, R.id.act_date, "field 'mActDateElement'");
    target.mActDateElement = finder.castView(view, R.id.act_date, "field 'mActDateElement'");
    view = finder.findRequiredView(source, R.id.act_number, "field 'mActNumberElement'");
    target.mActNumberElement = finder.castView(view, R.id.act_number, "field 'mActNumberElement'");
    view = finder.findRequiredView(source, R.id.husband_last_name, "field 'mHusbandLastNameElement'");
    target.mHusbandLastNameElement = finder.castView(view, R.id.husband_last_name, "field 'mHusbandLastNameElement'");
    view = finder.findRequiredView(source, R.id.husband_first_name, "field 'mHusbandFirstNameElement'");
    target.mHusbandFirstNameElement = finder.castView(view, R.id.husband_first_name, "field 'mHusbandFirstNameElement'");
    view = finder.findRequiredView(source, R.id.husband_middle_name, "field 'mHusbandMiddleNameElement'");
    target.mHusbandMiddleNameElement = finder.castView(view, R.id.husband_middle_name, "field 'mHusbandMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.husband_birth_date, "field 'mHusbandBirthDateElement'");
    target.mHusbandBirthDateElement = finder.castView(view, R.id.husband_birth_date, "field 'mHusbandBirthDateElement'");
    view = finder.findRequiredView(source, R.id.husband_birth_place, "field 'mHusbandBirthPlaceElement'");
    target.mHusbandBirthPlaceElement = finder.castView(view, R.id.husband_birth_place, "field 'mHusbandBirthPlaceElement'");
    view = finder.findRequiredView(source, R.id.wife_last_name, "field 'mWifeLastNameElement'");
    target.mWifeLastNameElement = finder.castView(view, R.id.wife_last_name, "field 'mWifeLastNameElement'");
    view = finder.findRequiredView(source, R.id.wife_first_name, "field 'mWifeFirstNameElement'");
    target.mWifeFirstNameElement = finder.castView(view, R.id.wife_first_name, "field 'mWifeFirstNameElement'");
    view = finder.findRequiredView(source, R.id.wife_middle_name, "field 'mWifeMiddleNameElement'");
    target.mWifeMiddleNameElement = finder.castView(view, R.id.wife_middle_name, "field 'mWifeMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.wife_birth_date, "field 'mWifeBirthDateElement'");
    target.mWifeBirthDateElement = finder.castView(view, R.id.wife_birth_date, "field 'mWifeBirthDateElement'");
    view = finder.findRequiredView(source, R.id.wife_birth_place, "field 'mWifeBirthPlaceElement'");
    target.mWifeBirthPlaceElement = finder.castView(view, R.id.wife_birth_place, "field 'mWifeBirthPlaceElement'");
    view = finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'");
    target.mRegistrationDateElement = finder.castView(view, R.id.registration_date, "field 'mRegistrationDateElement'");
    view = finder.findRequiredView(source, R.id.registration_place, "field 'mRegistrationPlaceElement'");
    target.mRegistrationPlaceElement = finder.castView(view, R.id.registration_place, "field 'mRegistrationPlaceElement'");
    view = finder.findRequiredView(source, R.id.marriage_date, "field 'mMarriageDateElement'");
    target.mMarriageDateElement = finder.castView(view, R.id.marriage_date, "field 'mMarriageDateElement'");
  }

  /**
   * Drops the helper's references to the views, and the parent's reset clears the shared ones.
   * Until inject runs again, any helper method that reads one of these fields meets null.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mDocumentSerialElement = null;
    target.mDocumentNumberElement = null;
    target.mActDateElement = null;
    target.mActNumberElement = null;
    target.mHusbandLastNameElement = null;
    target.mHusbandFirstNameElement = null;
    target.mHusbandMiddleNameElement = null;
    target.mHusbandBirthDateElement = null;
    target.mHusbandBirthPlaceElement = null;
    target.mWifeLastNameElement = null;
    target.mWifeFirstNameElement = null;
    target.mWifeMiddleNameElement = null;
    target.mWifeBirthDateElement = null;
    target.mWifeBirthPlaceElement = null;
    target.mRegistrationDateElement = null;
    target.mRegistrationPlaceElement = null;
    target.mMarriageDateElement = null;
  }
}
