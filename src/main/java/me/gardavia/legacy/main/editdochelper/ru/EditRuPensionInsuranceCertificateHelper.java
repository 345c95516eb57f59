/*
 * Edits a Russian pension insurance certificate by copying it into form elements and reading those
 * elements back into a new certificate. createDocument makes an empty certificate named with a
 * default string from resources. updateDocument binds the views, then fills them from a
 * certificate. createDocumentFromText binds the views, builds a certificate from text, then
 * overwrites its number, registration date and person fields with the form values. Unlike the
 * passport helper there is no photo, so no state is kept between calls.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPensionInsuranceCertificate;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuPensionInsuranceCertificateHelper extends EditDocumentHelper {

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;

    @InjectView(R.id.person_last_name)
    EditDocumentElement mLastNameElement;

    @InjectView(R.id.person_first_name)
    EditDocumentElement mFirstNameElement;

    @InjectView(R.id.person_birth_date)
    EditDateElement mBirthDateElement;

    @InjectView(R.id.person_middle_name)
    EditDocumentElement mMiddleNameElement;

    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;

    public EditRuPensionInsuranceCertificateHelper() {
        super(Country2.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup layoutContent) {
        RuPensionInsuranceCertificate result = new RuPensionInsuranceCertificate();
        result.name = layoutContent.getResources().getString(R.string.ru_pension_insurance_name_default_value);
        return result;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup layoutContent, String text) {
        initViews(layoutContent);

        // Fields the text constructor fills and the form also supplies are replaced by the form
        // values below.
        RuPensionInsuranceCertificate result = new RuPensionInsuranceCertificate(text);
        // The scans element's initial scans are appended to whatever the text constructor put in
        // the scans list.
        EditDocumentUtils.applyName(mDocumentNameElement, result, R.string.ru_pension_insurance_name_default_value);
        result.scans.addAll(mDocumentScansElement.getInitialScans());

        // The number is stored after removeDelimiter with "-". updateDocument shows the stored
        // value as is.
        result.number = EditDocumentUtils.removeDelimiter(mDocumentNumberElement.getTextString(), "-");
        // The registration date is read from a date element and stored through a setter rather
        // than by direct field assignment.
        result.setRegistrationDate(DateElementReader.readDate(mRegistrationDateElement));

        // An existing person from the text constructor is reused and its fields overwritten; a new
        // one is made only when it is null.
        if (result.person == null) result.person = new Person();
        result.person.lastName = mLastNameElement.getTextString();
        result.person.firstName = mFirstNameElement.getTextString();
        result.person.middleName = mMiddleNameElement.getTextString();
        result.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        result.person.birthPlace = mBirthPlaceElement.getTextString();

        return result;
    }

    @Override
    public final void updateDocument(ViewGroup layoutContent, Document document, boolean withPhoto) {
        // Passing any document that is not a RuPensionInsuranceCertificate makes this cast fail
        // with a ClassCastException.
        RuPensionInsuranceCertificate certificate = (RuPensionInsuranceCertificate) document;
        initViews(layoutContent);

        mDocumentNameElement.setText(certificate.name);
        mDocumentScansElement.setDocumentInfo(certificate);

        mDocumentNumberElement.setText(certificate.number);
        mRegistrationDateElement.setDate(certificate.getRegistrationDate());

        // With no person, the person elements are left untouched, so they keep their earlier text
        // instead of being cleared.
        if (certificate.person != null) {
            mLastNameElement.setText(certificate.person.lastName);
            mFirstNameElement.setText(certificate.person.firstName);
            mMiddleNameElement.setText(certificate.person.middleName);
            mBirthDateElement.setDate(certificate.person.birthDate);
            mBirthPlaceElement.setText(certificate.person.birthPlace);
        }
    }

    /**
     * Called at the start of both reading and filling so the fields always refer to the views of
     * the current layoutContent.
     */
    @Override
    protected final void initViews(ViewGroup layoutContent) {
        super.initViews(layoutContent);
        ButterKnife.inject(this, layoutContent);

        // Runs after ButterKnife binding and the parent setup, because both elements passed here
        // are set by those calls.
        EditDocumentUtils.linkNext(mDocumentNameElement, mDocumentNumberElement);
    }
}
