/*
 * Copies the nineteen birth certificate form elements of an EditRuBirthCertificateHelper out of a
 * view hierarchy into its fields, and clears them again. inject first delegates to the parent
 * injector for the shared document fields. It then looks up a required view for each layout id and
 * casts it to the type of its target field. reset follows the same parent-then-child order when
 * setting them back to null. Most targets are EditDocumentElement, but the three date fields and
 * the two citizenship fields take other element types, so a layout must put matching views under
 * those ids.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditCitizenshipElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuBirthCertificateHelper$$ViewInjector<T extends EditRuBirthCertificateHelper> extends EditDocumentHelper$$ViewInjector<T> {
  /**
   * Fields are bound in groups: document serial and number, the child, the birth act, the father,
   * the mother, and registration. A missing id makes findRequiredView fail and stops injection, so
   * the fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Serial and number are bound first, and the helper later links the document name element to
    // the serial element, so both views must exist.
    view = finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
    target.mDocumentSerialElement = finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");
    view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
    target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
    view = finder.findRequiredView(source, R.id.child_last_name, "field 'mChildLastNameElement'");
    target.mChildLastNameElement = finder.castView(view, R.id.child_last_name, "field 'mChildLastNameElement'");
    view = finder.findRequiredView(source, R.id.child_first_name, "field 'mChildFirstNameElement'");
    target.mChildFirstNameElement = finder.castView(view, R.id.child_first_name, "field 'mChildFirstNameElement'");
    view = finder.findRequiredView(source, R.id.child_middle_name, "field 'mChildMiddleNameElement'");
    target.mChildMiddleNameElement = finder.castView(view, R.id.child_middle_name, "field 'mChildMiddleNameElement'");
    // castView takes its result type from the field it is assigned to, so the view under
    // R.id.child_birth_date must be an EditDateElement. act_date and registration_date follow the
    // same rule.
    view = finder.findRequiredView(source, R.id.child_birth_date, "field 'mChildBirthDateElement'");
    target.mChildBirthDateElement = finder.castView(view, R.id.child_birth_date, "field 'mChildBirthDateElement'");
    view = finder.findRequiredView(source, R.id.child_birth_place, "field 'mChildBirthPlaceElement'");
    target.mChildBirthPlaceElement = finder.castView(view, R.id.child_birth_place, "field 'mChildBirthPlaceElement'");
    view = finder.findRequiredView(source, R.id.act_date, "field 'mActDateElement'");
    target.mActDateElement = finder.castView(view, R.id.act_date, "field 'mActDateElement'");
    view = finder.findRequiredView(source, R.id.act_number, "field 'mActNumberElement'");
    target.mActNumberElement = finder.castView(view, R.id.act_number, "field 'mActNumberElement'");
    view = finder.findRequiredView(source, R.id.father_last_name, "field 'mFatherLastNameElement'");
    target.mFatherLastNameElement = finder.castView(view, R.id.father_last_name, "field 'mFatherLastNameElement'");
    view = finder.findRequiredView(source, R.id.father_first_name, "field 'mFatherFirstNameElement'");
    target.mFatherFirstNameElement = finder.castView(view, R.id.father_first_name, "field 'mFatherFirstNameElement'");
    view = finder.findRequiredView(source, R.id.father_middle_name, "field 'mFatherMiddleNameElement'");
    target.mFatherMiddleNameElement = finder.castView(view, R.id.father_middle_name, "field 'mFatherMiddleNameElement'");
    // The views for the father's and mother's citizenship must be EditCitizenshipElement instances
    // for the cast into these fields to succeed.
    view = finder.findRequiredView(source, R.id.father_citizenship, "field 'mFatherCitizenshipElement'");
    target.mFatherCitizenshipElement = finder.castView(view, R.id.father_citizenship, "field 'mFatherCitizenshipElement'");
    view = finder.findRequiredView(source, R.id.mother_last_name, "field 'mMotherLastNameElement'");
    target.mMotherLastNameElement = finder.castView(view, R.id.mother_last_name, "field 'mMotherLastNameElement'");
    view = finder.findRequiredView(source, R.id.mother_first_name, "field 'mMotherFirstNameElement'");
    target.mMotherFirstNameElement = finder.castView(view, R.id.mother_first_name, "field 'mMotherFirstNameElement'");
    view = finder.findRequiredView(source, R.id.mother_middle_name, "field 'mMotherMiddleNameElement'");
    target.mMotherMiddleNameElement = finder.castView(view, R.id.mother_middle_name, "field 'mMotherMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.mother_citizenship, "field 'mMotherCitizenshipElement'");
    target.mMotherCitizenshipElement = finder.castView(view, R.id.mother_citizenship, "field 'mMotherCitizenshipElement'");
    // Registration date is the third date-typed field, paired with registration place as the last
    // group bound.
    view = finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'");
    target.mRegistrationDateElement = finder.castView(view, R.id.registration_date, "field 'mRegistrationDateElement'");
    view = finder.findRequiredView(source, R.id.registration_place, "field 'mRegistrationPlaceElement'");
    target.mRegistrationPlaceElement = finder.castView(view, R.id.registration_place, "field 'mRegistrationPlaceElement'");
  }

  /**
   * Parent fields are cleared before the nineteen set by inject, in the same order as injection.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mDocumentSerialElement = null;
    target.mDocumentNumberElement = null;
    target.mChildLastNameElement = null;
    target.mChildFirstNameElement = null;
    target.mChildMiddleNameElement = null;
    target.mChildBirthDateElement = null;
    target.mChildBirthPlaceElement = null;
    target.mActDateElement = null;
    target.mActNumberElement = null;
    target.mFatherLastNameElement = null;
    target.mFatherFirstNameElement = null;
    target.mFatherMiddleNameElement = null;
    target.mFatherCitizenshipElement = null;
    target.mMotherLastNameElement = null;
    target.mMotherFirstNameElement = null;
    target.mMotherMiddleNameElement = null;
    target.mMotherCitizenshipElement = null;
    target.mRegistrationDateElement = null;
    target.mRegistrationPlaceElement = null;
  }
}
