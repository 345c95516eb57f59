/*
 * Binds each view field of an EditRuDiplomaHelper to the view with the matching id under a source,
 * and clears those fields again on reset. Both inject and reset call the parent injector first, so
 * the inherited fields of EditDocumentHelper are handled before the sixteen diploma fields. Each
 * lookup goes through the ButterKnife finder, which throws when a required id is absent or when
 * the view cannot be cast to the field's type. The layout must therefore contain every listed id.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

/**
 * The type bound lets one injector serve EditRuDiplomaHelper and its subclasses, while the parent
 * injector binds the inherited fields.
 */
public class EditRuDiplomaHelper$$ViewInjector<T extends EditRuDiplomaHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Runs first so the base helper's fields are bound before this helper's fields, and any
    // failure there stops the injection before these lines run.
    super.inject(finder, target, source);

    // The quoted field name only shapes the error message; the id in both calls must match the one
    // in the field's InjectView annotation.
    target.mRegistrationNumberElement = finder.castView(finder.findRequiredView(source, R.id.registration_number, "field 'mRegistrationNumberElement'"), R.id.registration_number, "field 'mRegistrationNumberElement'");
    target.mDeliveryDateElement = finder.castView(finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'"), R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mInstituteCityElement = finder.castView(finder.findRequiredView(source, R.id.institute_city, "field 'mInstituteCityElement'"), R.id.institute_city, "field 'mInstituteCityElement'");
    target.mInstituteNameElement = finder.castView(finder.findRequiredView(source, R.id.institute_name, "field 'mInstituteNameElement'"), R.id.institute_name, "field 'mInstituteNameElement'");
    target.mDiplomaTypeElement = finder.castView(finder.findRequiredView(source, R.id.type, "field 'mDiplomaTypeElement'"), R.id.type, "field 'mDiplomaTypeElement'");
    target.mCumLaudeElement = finder.castView(finder.findRequiredView(source, R.id.cum_laude, "field 'mCumLaudeElement'"), R.id.cum_laude, "field 'mCumLaudeElement'");
    // The serial field is looked up under the value_1 id rather than under an id named after it,
    // so renaming that view in the layout breaks this lookup.
    target.mSerialElement = finder.castView(finder.findRequiredView(source, R.id.value_1, "field 'mSerialElement'"), R.id.value_1, "field 'mSerialElement'");
    target.mNumberElement = finder.castView(finder.findRequiredView(source, R.id.number, "field 'mNumberElement'"), R.id.number, "field 'mNumberElement'");
    target.mCertificationDateElement = finder.castView(finder.findRequiredView(source, R.id.certification_date, "field 'mCertificationDateElement'"), R.id.certification_date, "field 'mCertificationDateElement'");
    target.mLastNameElement = finder.castView(finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'"), R.id.last_name, "field 'mLastNameElement'");
    target.mFirstNameElement = finder.castView(finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'"), R.id.first_name, "field 'mFirstNameElement'");
    target.mMiddleNameElement = finder.castView(finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'"), R.id.middle_name, "field 'mMiddleNameElement'");
    target.mQualificationElement = finder.castView(finder.findRequiredView(source, R.id.qualification, "field 'mQualificationElement'"), R.id.qualification, "field 'mQualificationElement'");
    target.mSpecialityElement = finder.castView(finder.findRequiredView(source, R.id.speciality, "field 'mSpecialityElement'"), R.id.speciality, "field 'mSpecialityElement'");
    target.mQualificationOrDegreeGroup = finder.castView(finder.findRequiredView(source, R.id.qualification_or_degree_group, "field 'mQualificationOrDegreeGroup'"), R.id.qualification_or_degree_group, "field 'mQualificationOrDegreeGroup'");
    target.mSpecialityGroup = finder.castView(finder.findRequiredView(source, R.id.speciality_group, "field 'mSpecialityGroup'"), R.id.speciality_group, "field 'mSpecialityGroup'");
  }

  /**
   * Nulls the same fields that inject set, so the helper holds no view references after reset; the
   * parent reset clears the inherited ones.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mRegistrationNumberElement = null;
    target.mDeliveryDateElement = null;
    target.mInstituteCityElement = null;
    target.mInstituteNameElement = null;
    target.mDiplomaTypeElement = null;
    target.mCumLaudeElement = null;
    target.mSerialElement = null;
    target.mNumberElement = null;
    target.mCertificationDateElement = null;
    target.mLastNameElement = null;
    target.mFirstNameElement = null;
    target.mMiddleNameElement = null;
    target.mQualificationElement = null;
    target.mSpecialityElement = null;
    target.mQualificationOrDegreeGroup = null;
    target.mSpecialityGroup = null;
  }
}
