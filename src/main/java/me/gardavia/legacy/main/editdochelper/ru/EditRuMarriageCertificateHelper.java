/*
 * Maps a Russian marriage certificate between its model object and an edit form. initViews binds
 * the form fields and links the name field to the serial field. createDocumentFromText and
 * updateDocument both call initViews first, so the fields are bound before they are read or
 * written. createDocumentFromText builds a certificate from OCR text and then sets its fields from
 * the form, while updateDocument copies a certificate's values into the form. createDocument only
 * makes an empty certificate with a default name and touches no views.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMarriageCertificate;
import me.gardavia.legacy.main.data.internal.Act;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.utils.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMarriageCertificateHelper extends EditDocumentHelper {
    /**
     * Every field below is bound by ButterKnife.inject in initViews and stays null before that.
     * Each id must exist in the layout, or binding throws. Date fields are EditDateElement: they
     * are read through DateElementReader and written with setDate.
     */
    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerialElement;
    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;

    @InjectView(R.id.act_date)
    EditDateElement mActDateElement;
    @InjectView(R.id.act_number)
    EditDocumentElement mActNumberElement;

    @InjectView(R.id.husband_last_name)
    EditDocumentElement mHusbandLastNameElement;
    @InjectView(R.id.husband_first_name)
    EditDocumentElement mHusbandFirstNameElement;
    @InjectView(R.id.husband_middle_name)
    EditDocumentElement mHusbandMiddleNameElement;
    @InjectView(R.id.husband_birth_date)
    EditDateElement mHusbandBirthDateElement;
    @InjectView(R.id.husband_birth_place)
    EditDocumentElement mHusbandBirthPlaceElement;

    @InjectView(R.id.wife_last_name)
    EditDocumentElement mWifeLastNameElement;
    @InjectView(R.id.wife_first_name)
    EditDocumentElement mWifeFirstNameElement;
    @InjectView(R.id.wife_middle_name)
    EditDocumentElement mWifeMiddleNameElement;
    @InjectView(R.id.wife_birth_date)
    EditDateElement mWifeBirthDateElement;
    @InjectView(R.id.wife_birth_place)
    EditDocumentElement mWifeBirthPlaceElement;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;
    @InjectView(R.id.registration_place)
    EditDocumentElement mRegistrationPlaceElement;
    @InjectView(R.id.marriage_date)
    EditDateElement mMarriageDateElement;

    /**
     * Fixes the country passed to the base helper to Russia.
     */
    public EditRuMarriageCertificateHelper() {
        super(Country.Russia);
    }

    @Override
    protected final void initViews(ViewGroup root) {
        super.initViews(root);
        // Binding must happen before linkNext. Otherwise, on the first call, the serial element
        // passed to it would still be null.
        ButterKnife.inject(this, root);

        EditDocumentUtils.linkNext(mDocumentNameElement, mDocumentSerialElement);
    }

    @Override
    public final Document createDocument(ViewGroup root) {
        RuMarriageCertificate certificate = new RuMarriageCertificate();
        // The default name comes from a string resource, so it follows the app's current
        // resources. No other field is set here, and no view is bound.
        certificate.name = root.getResources().getString(R.string.ru_marriage_certificate_name_default_value);
        return certificate;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup root, String ocrText) {
        // Views are bound first because every step below reads a form field. Each assignment below
        // replaces whatever value the OCR constructor gave that field.
        initViews(root);

        RuMarriageCertificate certificate = new RuMarriageCertificate(ocrText);
        // The name uses the same default string resource as createDocument.
        EditDocumentUtils.setNameOrDefault(mDocumentNameElement, certificate, R.string.ru_marriage_certificate_name_default_value);

        // The form's initial scans are appended to the certificate's existing scan list.
        certificate.scans.addAll(mDocumentScansElement.getInitialScans());

        certificate.serial = mDocumentSerialElement.getTextString();
        certificate.number = mDocumentNumberElement.getTextString();

        // The registration date is stored through setDeliveryDate, and updateDocument reads it back
        // through getDeliveryDate. Change both or neither.
        certificate.setDeliveryDate(DateElementReader.readDate(mRegistrationDateElement));
        certificate.registrationPlace = mRegistrationPlaceElement.getTextString();

        certificate.marriageDate = DateElementReader.readDate(mMarriageDateElement);

        // The constructor may leave husband, wife or act null, so each is created before its
        // fields are written. An existing object is reused, and only the listed fields on it are
        // overwritten.
        if(certificate.husband == null) {
            certificate.husband = new Person();
        }
        certificate.husband.lastName = mHusbandLastNameElement.getTextString();
        certificate.husband.firstName = mHusbandFirstNameElement.getTextString();
        certificate.husband.middleName = mHusbandMiddleNameElement.getTextString();
        certificate.husband.birthDate = DateElementReader.readDate(mHusbandBirthDateElement);
        certificate.husband.birthPlace = mHusbandBirthPlaceElement.getTextString();

        if(certificate.wife == null) {
            certificate.wife = new Person();
        }
        certificate.wife.lastName = mWifeLastNameElement.getTextString();
        certificate.wife.firstName = mWifeFirstNameElement.getTextString();
        certificate.wife.middleName = mWifeMiddleNameElement.getTextString();
        certificate.wife.birthDate = DateElementReader.readDate(mWifeBirthDateElement);
        certificate.wife.birthPlace = mWifeBirthPlaceElement.getTextString();

        if (certificate.act == null) {
            certificate.act = new Act();
        }
        certificate.act.date = DateElementReader.readDate(mActDateElement);
        certificate.act.recordNumber = mActNumberElement.getTextString();

        return certificate;
    }

    @Override
    public final void updateDocument(ViewGroup root, Document document, boolean restoreAttachment) {
        // The cast throws ClassCastException for any other document type, so this helper must only
        // be given a RuMarriageCertificate.
        final RuMarriageCertificate certificate = (RuMarriageCertificate) document;

        // initViews runs on every call, which binds the fields again and links the name to the
        // serial again.
        initViews(root);

        mDocumentNameElement.setText(certificate.name);
        mDocumentScansElement.setDocumentInfo(certificate);
        mDocumentSerialElement.setText(certificate.serial);
        mDocumentNumberElement.setText(certificate.number);

        mRegistrationDateElement.setDate(certificate.getDeliveryDate());
        mRegistrationPlaceElement.setText(certificate.registrationPlace);

        mMarriageDateElement.setDate(certificate.marriageDate);

        // When husband, wife or act is null, its views are not touched. Any values already in
        // those views stay on the form.
        if(certificate.husband != null) {
            mHusbandLastNameElement.setText(certificate.husband.lastName);
            mHusbandFirstNameElement.setText(certificate.husband.firstName);
            mHusbandMiddleNameElement.setText(certificate.husband.middleName);
            mHusbandBirthDateElement.setDate(certificate.husband.birthDate);
            mHusbandBirthPlaceElement.setText(certificate.husband.birthPlace);
        }

        if(certificate.wife != null) {
            mWifeLastNameElement.setText(certificate.wife.lastName);
            mWifeFirstNameElement.setText(certificate.wife.firstName);
            mWifeMiddleNameElement.setText(certificate.wife.middleName);
            mWifeBirthDateElement.setDate(certificate.wife.birthDate);
            mWifeBirthPlaceElement.setText(certificate.wife.birthPlace);
        }

        if (certificate.act != null) {
            mActDateElement.setDate(certificate.act.date);
            mActNumberElement.setText(certificate.act.recordNumber);
        }
    }
}
