/*
 * Edits an old-format Russian medical insurance policy, whose data sits in nested company, person
 * and contract objects, with a period inside the contract. createDocument returns an empty
 * document with a default name. createDocumentFromText binds the views and copies their values
 * into a document built from the text. updateDocument binds the views and fills them from an
 * existing document. Both directions call initViews first; it binds the twelve fields and links
 * the name element to the serial element.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.main.data.internal.Company;
import me.gardavia.legacy.main.data.internal.Contract;
import me.gardavia.legacy.main.data.internal.Period;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMedicalInsurancePolicyOldHelper extends EditDocumentHelper {

    /**
     * These fields stay null until initViews injects them; both createDocumentFromText and
     * updateDocument rely on that call.
     */
    @InjectView(R.id.document_serial) EditDocumentElement mDocumentSerialElement;
    @InjectView(R.id.document_number) EditDocumentElement mDocumentNumberElement;
    @InjectView(R.id.company) EditDocumentElement mCompanyElement;
    @InjectView(R.id.address) EditDocumentElement mAddressElement;
    @InjectView(R.id.contract_number) EditDocumentElement mContractNumberElement;
    @InjectView(R.id.contract_date) EditDateElement mContractDateElement;
    @InjectView(R.id.delivery_date) EditDateElement mDeliveryDateElement;
    @InjectView(R.id.last_name) EditDocumentElement mLastNameElement;
    @InjectView(R.id.first_name) EditDocumentElement mFirstNameElement;
    @InjectView(R.id.middle_name) EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.birth_date) EditDateElement mBirthDateElement;
    @InjectView(R.id.expiration_date) EditDateElement mExpirationDateElement;

    public EditRuMedicalInsurancePolicyOldHelper() {
        super(Country.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup layout) {
        RuMedicalInsurancePolicyOld document = new RuMedicalInsurancePolicyOld();
        document.name = layout.getResources().getString(R.string.ru_medical_insurance_policy_old_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup layout, String textFromVision) {
        // Must run before the reads below, which would otherwise dereference unbound fields.
        initViews(layout);

        RuMedicalInsurancePolicyOld document = new RuMedicalInsurancePolicyOld(textFromVision);
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document, R.string.ru_medical_insurance_policy_old_name_default_value);
        // addAll appends, so scans already on the document are kept ahead of the initial scans.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.serial = mDocumentSerialElement.getTextString();
        document.number = mDocumentNumberElement.getTextString();

        // Each nested object is created only if the constructor left it null. An existing object
        // is kept, and only the fields assigned below are replaced from the views.
        if (document.company == null) {
            document.company = new Company();
        }
        document.company.setName(mCompanyElement.getTextString());

        if (document.person == null) {
            document.person = new Person();
        }
        document.person.lastName = mLastNameElement.getTextString();
        document.person.firstName = mFirstNameElement.getTextString();
        document.person.middleName = mMiddleNameElement.getTextString();
        document.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        // The address view feeds person.livePlace, and updateDocument reads it back from the same
        // place.
        document.person.livePlace = mAddressElement.getTextString();

        if (document.contract == null) {
            document.contract = new Contract();
        }
        document.contract.setDate(DateElementReader.readDate(mContractDateElement));
        document.contract.setNumber(mContractNumberElement.getTextString());

        // The period is created only after contract is known to be non-null. The delivery date
        // becomes its begin and the expiration date its end; updateDocument reverses this mapping.
        if (document.contract.getPeriod() == null) {
            document.contract.setPeriod(new Period());
        }
        document.contract.getPeriod().begin = DateElementReader.readDate(mDeliveryDateElement);
        document.contract.getPeriod().end = DateElementReader.readDate(mExpirationDateElement);

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup layout, Document document, boolean add) {
        // A Document of another type makes this cast throw ClassCastException. The add flag is
        // ignored here.
        RuMedicalInsurancePolicyOld document2 = (RuMedicalInsurancePolicyOld) document;
        initViews(layout);
        mDocumentNameElement.setText(document2.name);
        mDocumentScansElement.setDocumentInfo(document2);
        mDocumentSerialElement.setText(document2.serial);
        mDocumentNumberElement.setText(document2.number);
        // A null company, person or contract leaves its views untouched rather than clearing them.
        if (document2.company != null) {
            mCompanyElement.setText(document2.company.getName());
        }
        if (document2.person != null) {
            mLastNameElement.setText(document2.person.lastName);
            mFirstNameElement.setText(document2.person.firstName);
            mMiddleNameElement.setText(document2.person.middleName);
            mBirthDateElement.setDate(document2.person.birthDate);
            mAddressElement.setText(document2.person.livePlace);
        }
        if (document2.contract != null) {
            mContractDateElement.setDate(document2.contract.getDate());
            mContractNumberElement.setText(document2.contract.getNumber());
        }
        // The contract is checked again, and && short-circuits, so getPeriod is never called on a
        // null contract.
        if (document2.contract != null && document2.contract.getPeriod() != null) {
            mDeliveryDateElement.setDate(document2.contract.getPeriod().begin);
            mExpirationDateElement.setDate(document2.contract.getPeriod().end);
        }
    }

    @Override
    protected final void initViews(ViewGroup layout) {
        super.initViews(layout);

        ButterKnife.inject(this, layout);

        // Linking needs the injected fields, so it comes after inject. Unlike the new-paper
        // helper, this links the name element to the serial element rather than the number.
        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentSerialElement);
    }
}
