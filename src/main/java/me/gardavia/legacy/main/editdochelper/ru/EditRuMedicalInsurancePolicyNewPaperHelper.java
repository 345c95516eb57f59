/*
 * Creates and edits a new-paper Russian medical insurance policy. createDocument only builds an
 * empty document and gives it a default name from resources. createDocumentFromText binds the
 * views and copies their contents into a document built from the textFromVision string.
 * updateDocument binds the views and fills them from an existing document. initViews must run
 * before readFromViews or writeToViews, because those two use the fields that the injector binds
 * there.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMedicalInsurancePolicyNewPaperHelper extends EditDocumentHelper {

    /**
     * These fields stay null until initViews binds them; readFromViews and writeToViews
     * dereference them without checks.
     */
    @InjectView(R.id.last_name) EditDocumentElement mLastNameElement;
    @InjectView(R.id.first_name) EditDocumentElement mFirstNameElement;
    @InjectView(R.id.middle_name) EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.birth_date) EditDateElement mBirthDateElement;
    @InjectView(R.id.document_number) EditDocumentElement mDocumentNumberElement;
    @InjectView(R.id.expiration_date) EditDateElement mExpirationDateElement;
    @InjectView(R.id.serial_and_number) EditDocumentElement mBlankSerialAndNumberElement;

    public EditRuMedicalInsurancePolicyNewPaperHelper() {
        super(Country.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup layout) {
        RuMedicalInsurancePolicyNewPaper document = new RuMedicalInsurancePolicyNewPaper();
        document.name = layout.getResources().getString(R.string.ru_medical_insurance_policy_new_paper_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup layout, String textFromVision) {
        // Binding has to come first, otherwise readFromViews would dereference unbound fields.
        initViews(layout);
        // The constructor works on the text. readFromViews then sets the number, expiration date,
        // blank number and person fields from the views, replacing whatever the constructor put
        // there.
        RuMedicalInsurancePolicyNewPaper document = new RuMedicalInsurancePolicyNewPaper(textFromVision);
        readFromViews(document);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup layout, Document document, boolean add) {
        // A Document of any other type makes this cast throw ClassCastException. The add flag
        // plays no part here.
        RuMedicalInsurancePolicyNewPaper ruMedicalInsurancePolicyNewPaper
                = (RuMedicalInsurancePolicyNewPaper) document;
        initViews(layout);
        writeToViews(ruMedicalInsurancePolicyNewPaper);
    }

    @Override
    protected final void initViews(ViewGroup layout) {
        super.initViews(layout);

        ButterKnife.inject(this, layout);

        // Linking comes after injection because it needs mDocumentNumberElement bound.
        linkNameAndNumberElements();
    }

    protected final void linkNameAndNumberElements() {
        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentNumberElement);
    }

    protected final void readFromViews(RuMedicalInsurancePolicyNewPaper document) {
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document,
                R.string.ru_medical_insurance_policy_new_paper_name_default_value);
        // addAll appends, so any scans the document already holds are kept ahead of the element's
        // initial scans.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        // The number and the blank number both pass through EditDocumentUtils.removeAll with a
        // single space before they are stored.
        document.number = EditDocumentUtils.removeAll(mDocumentNumberElement.getTextString(), " ");
        document.setExpirationDate(DateElementReader.readDate(mExpirationDateElement));
        document.letterHeadNumber = EditDocumentUtils.removeAll(
                mBlankSerialAndNumberElement.getTextString(), " ");

        // Any Person the constructor set is kept, and a new one is created only when none is
        // present. This keeps the assignments below from hitting null.
        if (document.person == null) {
            document.person = new Person();
        }
        document.person.lastName = mLastNameElement.getTextString();
        document.person.firstName = mFirstNameElement.getTextString();
        document.person.middleName = mMiddleNameElement.getTextString();
        document.person.birthDate = DateElementReader.readDate(mBirthDateElement);
    }

    /**
     * Name, scans, number, expiration date and blank number are written without checks, even when
     * null. The person views are written only when a Person exists; otherwise they keep their
     * current contents.
     */
    protected final void writeToViews(RuMedicalInsurancePolicyNewPaper document) {
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mDocumentNumberElement.setText(document.number);
        mExpirationDateElement.setDate(document.getExpirationDate());
        mBlankSerialAndNumberElement.setText(document.letterHeadNumber);
        if (document.person != null) {
            mLastNameElement.setText(document.person.lastName);
            mFirstNameElement.setText(document.person.firstName);
            mMiddleNameElement.setText(document.person.middleName);
            mBirthDateElement.setDate(document.person.birthDate);
        }
    }
}
