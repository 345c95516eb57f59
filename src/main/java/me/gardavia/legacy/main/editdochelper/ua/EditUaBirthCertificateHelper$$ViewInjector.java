/*
 * Binds the nineteen view fields of an EditUaBirthCertificateHelper to views in a layout, and
 * clears them again. inject lets the parent injector bind the inherited fields first, then finds
 * each field's view by resource id with findRequiredView and casts it to the field's declared
 * element type. reset keeps the same shape: it runs the parent's reset, then nulls each field. The
 * ids and field names here must match the @InjectView annotations on the helper, so a field added
 * there needs one line in each method.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import butterknife.ButterKnife;

/**
 * T is bounded by the helper class so the same injector also serves subclasses of it, and
 * extending the parent injector lets super calls handle the fields declared in EditDocumentHelper.
 */
public class EditUaBirthCertificateHelper$$ViewInjector<T extends me.gardavia.legacy.main.editdochelper.ua.EditUaBirthCertificateHelper>
    extends me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector<T> {

  /**
   * Source is the object the views are searched in, here the parentView passed to
   * ButterKnife.inject in initViews. findRequiredView throws if an id is not in that layout, and
   * castView throws if the view has another type; the quoted field description names the field in
   * either error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound before this class's own, so a failure in the parent stops
    // injection before any field below is touched.
    super.inject(finder, target, source);

    target.mDocumentSerial = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.document_serial, "field 'mDocumentSerial'"), me.gardavia.R.id.document_serial, "field 'mDocumentSerial'");
    target.mDocumentNumber = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.document_number, "field 'mDocumentNumber'"), me.gardavia.R.id.document_number, "field 'mDocumentNumber'");
    target.mPersonLastName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.person_last_name, "field 'mPersonLastName'"), me.gardavia.R.id.person_last_name, "field 'mPersonLastName'");
    target.mPersonFirstName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.person_first_name, "field 'mPersonFirstName'"), me.gardavia.R.id.person_first_name, "field 'mPersonFirstName'");
    target.mPersonMiddleName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.person_middle_name, "field 'mPersonMiddleName'"), me.gardavia.R.id.person_middle_name, "field 'mPersonMiddleName'");
    // Date fields are cast to EditDateElement and citizenship fields to EditCitizenshipElement; a
    // layout that declares a plain element under one of these ids makes castView throw here.
    target.mPersonBirthDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.person_birth_date, "field 'mPersonBirthDate'"), me.gardavia.R.id.person_birth_date, "field 'mPersonBirthDate'");
    target.mPersonBirthPlace = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.person_birth_place, "field 'mPersonBirthPlace'"), me.gardavia.R.id.person_birth_place, "field 'mPersonBirthPlace'");
    target.mActDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.act_date, "field 'mActDate'"), me.gardavia.R.id.act_date, "field 'mActDate'");
    target.mActNumber = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.act_number, "field 'mActNumber'"), me.gardavia.R.id.act_number, "field 'mActNumber'");
    target.mFatherLastName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.father_last_name, "field 'mFatherLastName'"), me.gardavia.R.id.father_last_name, "field 'mFatherLastName'");
    target.mFatherFirstName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.father_first_name, "field 'mFatherFirstName'"), me.gardavia.R.id.father_first_name, "field 'mFatherFirstName'");
    target.mFatherMiddleName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.father_middle_name, "field 'mFatherMiddleName'"), me.gardavia.R.id.father_middle_name, "field 'mFatherMiddleName'");
    target.mFatherCitizenship = (me.gardavia.legacy.main.view.EditCitizenshipElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.father_citizenship, "field 'mFatherCitizenship'"), me.gardavia.R.id.father_citizenship, "field 'mFatherCitizenship'");
    target.mMotherLastName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.mother_last_name, "field 'mMotherLastName'"), me.gardavia.R.id.mother_last_name, "field 'mMotherLastName'");
    target.mMotherFirstName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.mother_first_name, "field 'mMotherFirstName'"), me.gardavia.R.id.mother_first_name, "field 'mMotherFirstName'");
    target.mMotherMiddleName = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.mother_middle_name, "field 'mMotherMiddleName'"), me.gardavia.R.id.mother_middle_name, "field 'mMotherMiddleName'");
    target.mMotherCitizenship = (me.gardavia.legacy.main.view.EditCitizenshipElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.mother_citizenship, "field 'mMotherCitizenship'"), me.gardavia.R.id.mother_citizenship, "field 'mMotherCitizenship'");
    target.mRegistrationDate = (me.gardavia.legacy.main.view.date.EditDateElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.registration_date, "field 'mRegistrationDate'"), me.gardavia.R.id.registration_date, "field 'mRegistrationDate'");
    target.mRegistrationPlace = (me.gardavia.legacy.main.view.EditDocumentElement) finder.castView(finder.findRequiredView(source, me.gardavia.R.id.registration_place, "field 'mRegistrationPlace'"), me.gardavia.R.id.registration_place, "field 'mRegistrationPlace'");
  }

  /**
   * Releases every view reference so the helper holds no views from a discarded layout; it must
   * list exactly the fields that inject sets.
   */
  @Override public void reset(final T target) {
    // The parent's fields are cleared first, mirroring the order in inject.
    super.reset(target);

    target.mDocumentSerial = null;
    target.mDocumentNumber = null;
    target.mPersonLastName = null;
    target.mPersonFirstName = null;
    target.mPersonMiddleName = null;
    target.mPersonBirthDate = null;
    target.mPersonBirthPlace = null;
    target.mActDate = null;
    target.mActNumber = null;
    target.mFatherLastName = null;
    target.mFatherFirstName = null;
    target.mFatherMiddleName = null;
    target.mFatherCitizenship = null;
    target.mMotherLastName = null;
    target.mMotherFirstName = null;
    target.mMotherMiddleName = null;
    target.mMotherCitizenship = null;
    target.mRegistrationDate = null;
    target.mRegistrationPlace = null;
  }
}
