/*
 * Maps a Ukrainian pension insurance certificate between its UaPensionInsuranceCertificate data
 * object and an edit form. updateDocument casts the Document, binds the elements through
 * initViews, and copies the certificate number, serial, number, issuing place, service number,
 * issue date and person fields into them. createDocumentFromText binds the same elements, builds a
 * certificate from the text, and overwrites those fields with the elements' current values,
 * creating missing ServiceInfo, DocumentDates and Person objects as it goes. createDocument only
 * makes a certificate with the default name. Unlike the passport helper, this helper has no photo
 * handling, and updateDocument ignores its shown flag.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.ServiceInfo;
import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * Passes Country.Ukraine to the base helper. Each element field is filled by the matching
 * injector, keyed by the resource id in its annotation.
 */
public class EditUaPensionInsuranceCertificateHelper extends EditDocumentHelper {

    @InjectView(R.id.certificate_number)
    EditDocumentElement mCertificateNumberElement;
    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;
    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;
    @InjectView(R.id.birth_date)
    EditDateElement mBirthDateElement;
    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;
    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.delivery_place)
    EditDocumentElement mDeliveryPlaceElement;
    @InjectView(R.id.value_1)
    EditDocumentElement mSerialElement;
    @InjectView(R.id.number)
    EditDocumentElement mNumberElement;
    @InjectView(R.id.service_number)
    EditDocumentElement mServiceNumberElement;

    public EditUaPensionInsuranceCertificateHelper() {
        super(Country.Ukraine);
    }

    /**
     * Only the default name from resources is set. No view is read.
     */
    @Override
    public final Document createDocument(ViewGroup containerView) {
        UaPensionInsuranceCertificate doc = new UaPensionInsuranceCertificate();
        doc.name = containerView.getResources().getString(R.string.ua_pension_insurance_certificate_name_default_value);
        return doc;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup containerView, String text) {
        // Injection must come before any element read below, because all element fields are null
        // until then.
        initViews(containerView);
        // Fields assigned below replace what the text constructor produced. Nested objects that
        // already exist are reused, so their other fields survive.
        UaPensionInsuranceCertificate doc = new UaPensionInsuranceCertificate(text);
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, doc, R.string.ua_pension_insurance_certificate_name_default_value);
        // The scans element's initial scans are appended to the new certificate.
        doc.scans.addAll(mDocumentScansElement.getInitialScans());
        doc.certificateNumber = mCertificateNumberElement.getTextString();
        doc.number = mNumberElement.getTextString();
        doc.serial = mSerialElement.getTextString();
        // deliveredBy is filled from the delivery place element, and updateDocument writes it back
        // to the same element, so both directions must stay paired.
        doc.deliveredBy = mDeliveryPlaceElement.getTextString();
        // The service, dates and person objects are each created only when null, so the
        // assignments under them never dereference null.
        if (doc.service == null) {
            doc.service = new ServiceInfo();
        }
        // The service number element fills the number1 slot of ServiceInfo, and updateDocument
        // reads that same slot back.
        doc.service.number1 = mServiceNumberElement.getTextString();
        if (doc.dates == null) {
            doc.dates = new DocumentDates();
        }
        // The issue date is stored in dates.delivery, not through a delivery-date setter as in the
        // passport helper.
        doc.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        if (doc.person == null) {
            doc.person = new Person();
        }
        doc.person.lastName = mLastNameElement.getTextString();
        doc.person.firstName = mFirstNameElement.getTextString();
        doc.person.middleName = mMiddleNameElement.getTextString();
        doc.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        doc.person.birthPlace = mBirthPlaceElement.getTextString();
        return doc;
    }

    @Override
    public final void updateDocument(ViewGroup containerView, Document document, boolean shown) {

        // Any other document type makes this cast throw ClassCastException.
        UaPensionInsuranceCertificate doc = (UaPensionInsuranceCertificate) document;

        initViews(containerView);

        mDocumentNameElement.setText(doc.name);
        mDocumentScansElement.setDocumentInfo(doc);
        mCertificateNumberElement.setText(doc.certificateNumber);
        mNumberElement.setText(doc.number);
        mSerialElement.setText(doc.serial);
        mDeliveryPlaceElement.setText(doc.deliveredBy);

        // When service, dates or person is null, the matching elements are left as they were, not
        // cleared.
        if (doc.service != null) {
            mServiceNumberElement.setText(doc.service.number1);
        }

        if (doc.dates != null) {
            mDeliveryDateElement.setDate(doc.dates.delivery);
        }

        if (doc.person != null) {
            mLastNameElement.setText(doc.person.lastName);
            mFirstNameElement.setText(doc.person.firstName);
            mMiddleNameElement.setText(doc.person.middleName);
            mBirthDateElement.setDate(doc.person.birthDate);
            mBirthPlaceElement.setText(doc.person.birthPlace);
        }
    }

    /**
     * super.initViews runs, then injection, then the link. The link reads mDocumentNameElement and
     * mCertificateNumberElement, which must already be injected.
     */
    @Override
    protected final void initViews(ViewGroup containerView) {
        super.initViews(containerView);
        ButterKnife.inject(this, containerView);
        // The document name element is linked to the certificate number element.
        EditDocumentUtils.linkElements(mDocumentNameElement, mCertificateNumberElement);
    }
}
