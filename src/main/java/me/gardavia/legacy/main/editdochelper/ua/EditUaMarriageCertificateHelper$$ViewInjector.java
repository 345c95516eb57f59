/*
 * Binds the form views of the marriage-certificate edit helper and later releases them. inject
 * first lets the parent injector bind its own fields, then looks up each view by resource id in
 * the given source and stores it in the matching field of the target. reset mirrors this: it calls
 * the parent and then nulls the same eighteen fields, so the two methods must be kept in step when
 * a field is added or removed.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

/**
 * Injects the views of EditUaMarriageCertificateHelper.
 */
public class EditUaMarriageCertificateHelper$$ViewInjector<T extends EditUaMarriageCertificateHelper> extends EditDocumentHelper$$ViewInjector<T> {
    /**
     * Runs the parent binding first, so the fields the base helper declares are set before any of
     * this subclass's own fields are assigned.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // Each lookup uses the required variant, so an id missing from the layout makes injection
        // fail rather than leave the field null; the quoted field name is only the label used in
        // that failure message, and castView converts the found view to the field's declared type.
        target.mDocumentSerial = finder.castView(finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerial'"), R.id.document_serial, "field 'mDocumentSerial'");
        target.mDocumentNumber = finder.castView(finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumber'"), R.id.document_number, "field 'mDocumentNumber'");
        // Resource ids and field names do not always match here, for example marriage_date feeds
        // mActDate and marriage_number feeds mActNumber, so the id in each line must be the one
        // given in the field's InjectView annotation.
        target.mActDate = finder.castView(finder.findRequiredView(source, R.id.marriage_date, "field 'mActDate'"), R.id.marriage_date, "field 'mActDate'");
        target.mActNumber = finder.castView(finder.findRequiredView(source, R.id.marriage_number, "field 'mActNumber'"), R.id.marriage_number, "field 'mActNumber'");
        target.mHusbandLastName = finder.castView(finder.findRequiredView(source, R.id.husband_last_name, "field 'mHusbandLastName'"), R.id.husband_last_name, "field 'mHusbandLastName'");
        target.mHusbandFirstName = finder.castView(finder.findRequiredView(source, R.id.husband_first_name, "field 'mHusbandFirstName'"), R.id.husband_first_name, "field 'mHusbandFirstName'");
        target.mHusbandMiddleName = finder.castView(finder.findRequiredView(source, R.id.husband_middle_name, "field 'mHusbandMiddleName'"), R.id.husband_middle_name, "field 'mHusbandMiddleName'");
        target.mHusbandBirthDate = finder.castView(finder.findRequiredView(source, R.id.husband_birth_date, "field 'mHusbandBirthDate'"), R.id.husband_birth_date, "field 'mHusbandBirthDate'");
        target.mHusbandBirthPlace = finder.castView(finder.findRequiredView(source, R.id.husband_birth_place, "field 'mHusbandBirthPlace'"), R.id.husband_birth_place, "field 'mHusbandBirthPlace'");
        target.mWifeLastName = finder.castView(finder.findRequiredView(source, R.id.wife_last_name, "field 'mWifeLastName'"), R.id.wife_last_name, "field 'mWifeLastName'");
        target.mWifeFirstName = finder.castView(finder.findRequiredView(source, R.id.wife_first_name, "field 'mWifeFirstName'"), R.id.wife_first_name, "field 'mWifeFirstName'");
        target.mWifeMiddleName = finder.castView(finder.findRequiredView(source, R.id.wife_middle_name, "field 'mWifeMiddleName'"), R.id.wife_middle_name, "field 'mWifeMiddleName'");
        target.mWifeBirthDate = finder.castView(finder.findRequiredView(source, R.id.wife_birth_date, "field 'mWifeBirthDate'"), R.id.wife_birth_date, "field 'mWifeBirthDate'");
        target.mWifeBirthPlace = finder.castView(finder.findRequiredView(source, R.id.wife_birth_place, "field 'mWifeBirthPlace'"), R.id.wife_birth_place, "field 'mWifeBirthPlace'");
        target.mHusbandNewLastName = finder.castView(finder.findRequiredView(source, R.id.husband_new_last_name, "field 'mHusbandNewLastName'"), R.id.husband_new_last_name, "field 'mHusbandNewLastName'");
        target.mWifeNewLastName = finder.castView(finder.findRequiredView(source, R.id.wife_new_last_name, "field 'mWifeNewLastName'"), R.id.wife_new_last_name, "field 'mWifeNewLastName'");
        target.mRegistrationDate = finder.castView(finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDate'"), R.id.registration_date, "field 'mRegistrationDate'");
        target.mRegistrationPlace = finder.castView(finder.findRequiredView(source, R.id.registration_place, "field 'mRegistrationPlace'"), R.id.registration_place, "field 'mRegistrationPlace'");
    }

    /**
     * Drops every view reference bound by inject, so the target no longer holds views from the
     * layout it was injected into.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.mDocumentSerial = null;
        target.mDocumentNumber = null;
        target.mActDate = null;
        target.mActNumber = null;
        target.mHusbandLastName = null;
        target.mHusbandFirstName = null;
        target.mHusbandMiddleName = null;
        target.mHusbandBirthDate = null;
        target.mHusbandBirthPlace = null;
        target.mWifeLastName = null;
        target.mWifeFirstName = null;
        target.mWifeMiddleName = null;
        target.mWifeBirthDate = null;
        target.mWifeBirthPlace = null;
        target.mHusbandNewLastName = null;
        target.mWifeNewLastName = null;
        target.mRegistrationDate = null;
        target.mRegistrationPlace = null;
    }
}
