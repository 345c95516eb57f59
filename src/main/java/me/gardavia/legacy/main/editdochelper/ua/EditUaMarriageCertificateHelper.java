/*
 * Edits a Ukrainian marriage certificate through a form of text and date elements bound from the
 * document layout. updateDocument copies a stored certificate into the form, and
 * createDocumentFromText builds a certificate from text and then overwrites its fields with what
 * the form holds. Both start by calling initViews, because the injected fields are only valid for
 * the layout they were last bound to. createDocument just creates an empty certificate carrying a
 * default name.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Act;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ua.UaMarriageCertificate;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaMarriageCertificateHelper extends EditDocumentHelper {

    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerial;

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumber;

    @InjectView(R.id.marriage_date)
    EditDateElement mActDate;

    @InjectView(R.id.marriage_number)
    EditDocumentElement mActNumber;

    @InjectView(R.id.husband_last_name)
    EditDocumentElement mHusbandLastName;

    @InjectView(R.id.husband_first_name)
    EditDocumentElement mHusbandFirstName;

    @InjectView(R.id.husband_middle_name)
    EditDocumentElement mHusbandMiddleName;

    @InjectView(R.id.husband_birth_date)
    EditDateElement mHusbandBirthDate;

    @InjectView(R.id.husband_birth_place)
    EditDocumentElement mHusbandBirthPlace;

    @InjectView(R.id.wife_last_name)
    EditDocumentElement mWifeLastName;

    @InjectView(R.id.wife_first_name)
    EditDocumentElement mWifeFirstName;

    @InjectView(R.id.wife_middle_name)
    EditDocumentElement mWifeMiddleName;

    @InjectView(R.id.wife_birth_date)
    EditDateElement mWifeBirthDate;

    @InjectView(R.id.wife_birth_place)
    EditDocumentElement mWifeBirthPlace;

    @InjectView(R.id.husband_new_last_name)
    EditDocumentElement mHusbandNewLastName;

    @InjectView(R.id.wife_new_last_name)
    EditDocumentElement mWifeNewLastName;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDate;

    @InjectView(R.id.registration_place)
    EditDocumentElement mRegistrationPlace;

    /**
     * Registers this helper for Country2.Ukraine with the base helper.
     */
    public EditUaMarriageCertificateHelper() {
        super(Country2.Ukraine);
    }

    @Override
    protected final void initViews(ViewGroup documentLayout) {
        // The base initViews runs before the injection, so the base helper's name element already
        // exists when it is linked to the serial element below.
        super.initViews(documentLayout);
        ButterKnife.inject(this, documentLayout);
        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentSerial);
    }

    @Override
    public final Document createDocument(ViewGroup documentLayout) {
        // Only the name is set; the form is not read and no views are bound.
        final UaMarriageCertificate doc = new UaMarriageCertificate();
        doc.name = documentLayout.getResources().getString(R.string.ru_marriage_certificate_name);
        return doc;
    }

    @Override
    public final void updateDocument(ViewGroup documentLayout, Document document, boolean fillPhotos) {
        final UaMarriageCertificate doc = (UaMarriageCertificate) document;

        // Rebinds the fields to this layout before any of them is written.
        initViews(documentLayout);

        mDocumentNameElement.setText(doc.name);
        mDocumentScansElement.setDocumentInfo(doc);

        mDocumentSerial.setText(doc.getSerial());
        mDocumentNumber.setText(doc.getNumber());

        // The act, husband and wife objects are read without null checks, so the certificate must
        // supply all three.
        final Act act = doc.getAct();
        mActDate.setDate(act.date);
        mActNumber.setText(act.recordNumber);

        final Person husband = doc.getHusband();
        mHusbandFirstName.setText(husband.firstName);
        mHusbandLastName.setText(husband.lastName);
        mHusbandMiddleName.setText(husband.middleName);
        mHusbandBirthDate.setDate(husband.birthDate);
        mHusbandBirthPlace.setText(husband.birthPlace);

        final Person wife = doc.getWife();
        mWifeFirstName.setText(wife.firstName);
        mWifeLastName.setText(wife.lastName);
        mWifeMiddleName.setText(wife.middleName);
        mWifeBirthDate.setDate(wife.birthDate);
        mWifeBirthPlace.setText(wife.birthPlace);

        // The after-marriage surnames come from the same person objects as the other name fields,
        // just shown in their own form elements.
        mHusbandNewLastName.setText(husband.lastNameAfterMarriage);
        mWifeNewLastName.setText(wife.lastNameAfterMarriage);

        // The registration date is displayed from the delivery entry of the document's dates.
        mRegistrationDate.setDate(doc.getDates().delivery);
        mRegistrationPlace.setText(doc.getRegistrationPlace());
    }

    @Override
    public final Document createDocumentFromText(ViewGroup documentLayout, String text) {
        // Binding must come first, since every value below is read from the injected elements.
        initViews(documentLayout);

        // Whatever the text constructor fills in for the fields set below is replaced by the
        // current form values, so the form wins.
        final UaMarriageCertificate doc = new UaMarriageCertificate(text);
        // EditDocumentUtils sets the name from the name element, with the marriage-certificate
        // string resource passed as the default.
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, doc, R.string.ru_marriage_certificate_name);

        // The scans already attached to the scans element are appended to the new document's list.
        doc.scans.addAll(mDocumentScansElement.getInitialScans());

        doc.setSerial(mDocumentSerial.getTextString());
        doc.setNumber(mDocumentNumber.getTextString());

        final Act act = doc.getAct();
        // Dates go through DateElementReader rather than getTextString, matching setDate on the
        // update path.
        act.date = DateElementReader.readDate(mActDate);
        act.recordNumber = mActNumber.getTextString();

        final Person husband = doc.getHusband();
        husband.firstName = mHusbandFirstName.getTextString();
        husband.lastName = mHusbandLastName.getTextString();
        husband.middleName = mHusbandMiddleName.getTextString();
        husband.birthDate = DateElementReader.readDate(mHusbandBirthDate);
        husband.birthPlace = mHusbandBirthPlace.getTextString();
        husband.lastNameAfterMarriage = mHusbandNewLastName.getTextString();

        final Person wife = doc.getWife();
        wife.firstName = mWifeFirstName.getTextString();
        wife.lastName = mWifeLastName.getTextString();
        wife.middleName = mWifeMiddleName.getTextString();
        wife.birthDate = DateElementReader.readDate(mWifeBirthDate);
        wife.birthPlace = mWifeBirthPlace.getTextString();
        wife.lastNameAfterMarriage = mWifeNewLastName.getTextString();

        // Same slot updateDocument reads the registration date from.
        doc.getDates().delivery = DateElementReader.readDate(mRegistrationDate);
        // Mirrors getRegistrationPlace in updateDocument, so a document saved here shows the same
        // place when reopened.
        doc.setRegistrationPlace(mRegistrationPlace.getTextString());

        return doc;
    }
}
