/*
 * Edits a Russian vehicle insurance policy through a form of element views. createDocument makes
 * an empty policy carrying only the default name. createDocumentFromText builds a policy from
 * recognized text and then overwrites its fields with whatever the bound views hold.
 * updateDocument goes the other way and writes a policy's values into the views. Both of those
 * methods call initViews first, because every field below is null until it runs. Contract, Period
 * and Company are created on demand when the policy lacks them.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuVehicleInsurancePolicy;
import me.gardavia.legacy.main.data.internal.Company;
import me.gardavia.legacy.main.data.internal.Contract;
import me.gardavia.legacy.main.data.internal.Period;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.utils.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuVehicleInsurancePolicyHelper extends EditDocumentHelper {

    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerialElement;
    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;
    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDateElement;
    @InjectView(R.id.sum)
    EditDocumentElement mSumElement;
    @InjectView(R.id.company_name)
    EditDocumentElement mCompanyNameElement;
    @InjectView(R.id.company_address)
    EditDocumentElement mCompanyAddressElement;
    @InjectView(R.id.company_phone)
    EditDocumentElement mCompanyPhoneElement;
    @InjectView(R.id.company_agent)
    EditDocumentElement mCompanyAgentElement;

    public EditRuVehicleInsurancePolicyHelper() {
        // Registers this helper with the base class under Country.Russia.
        super(Country.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        final RuVehicleInsurancePolicy policy = new RuVehicleInsurancePolicy();
        // The name is the only field set; the default string comes from the parent view's
        // resources.
        policy.name = parent.getResources().getString(R.string.ru_vehicle_insurance_name_default_value);
        return policy;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup mListLayout, String recognizedData) {
        // Binds the view fields; without this every read below would hit a null field.
        initViews(mListLayout);
        // Serial, number, cost, dates and company fields parsed here are replaced below by the
        // view contents, so the views decide the final values.
        final RuVehicleInsurancePolicy policy = new RuVehicleInsurancePolicy(recognizedData);
        EditDocumentUtils.setDocumentName(mDocumentNameElement, policy, R.string.ru_vehicle_insurance_name_default_value);
        policy.scans.addAll(mDocumentScansElement.getInitialScans());
        policy.serial = mDocumentSerialElement.getTextString();
        policy.number = mDocumentNumberElement.getTextString();
        // The text constructor may leave contract null, and setCost would then fail.
        if (policy.contract == null) {
            policy.contract = new Contract();
        }
        // The cost is stored with a point as decimal separator
        policy.contract.setCost(mSumElement.getTextString().replace(',', '.'));
        // Likewise, a missing Period is created so begin and end can be assigned.
        if (policy.contract.getPeriod() == null) {
            policy.contract.setPeriod(new Period());
        }
        // The delivery date becomes the period start and the expiration date its end.
        policy.contract.getPeriod().begin = DateElementReader.readDate(mDeliveryDateElement);
        policy.contract.getPeriod().end = DateElementReader.readDate(mExpirationDateElement);

        // A missing Company is created before its four setters run.
        if (policy.company == null) {
            policy.company = new Company();
        }
        policy.company.setName(mCompanyNameElement.getTextString());
        policy.company.setAddress(mCompanyAddressElement.getTextString());
        policy.company.setPhone(mCompanyPhoneElement.getTextString());
        policy.company.setAgent(mCompanyAgentElement.getTextString());

        return policy;
    }

    @Override
    public final void updateDocument(ViewGroup mListLayout, Document document, boolean clearImageDownloader) {
        // Fails with a ClassCastException unless the document is a RuVehicleInsurancePolicy.
        final RuVehicleInsurancePolicy policy = (RuVehicleInsurancePolicy) document;

        initViews(mListLayout);

        mDocumentNameElement.setText(policy.name);
        mDocumentScansElement.setDocumentInfo(policy);
        mDocumentSerialElement.setText(policy.serial);
        mDocumentNumberElement.setText(policy.number);

        // When contract, cost or period is null, the matching views are not touched and keep
        // whatever they already show.
        if (policy.contract != null) {
            if (policy.contract.getCost() != null) {
                // The same comma-to-point replacement runs on display, so a stored "1500,50"
                // appears as "1500.50".
                mSumElement.setText(policy.contract.getCost().replace(',', '.'));
            }
            if (policy.contract.getPeriod() != null) {
                mDeliveryDateElement.setDate(policy.contract.getPeriod().begin);
                mExpirationDateElement.setDate(policy.contract.getPeriod().end);
            }
        }

        // With no company, the four company views are left unchanged.
        if (policy.company != null) {
            mCompanyNameElement.setText(policy.company.getName());
            mCompanyAddressElement.setText(policy.company.getAddress());
            mCompanyPhoneElement.setText(policy.company.getPhone());
            mCompanyAgentElement.setText(policy.company.getAgent());
        }
    }

    @Override
    protected final void initViews(ViewGroup parent) {
        // The parent binds its shared elements first. ButterKnife.inject then fills this class's
        // fields through its view injector.
        super.initViews(parent);
        ButterKnife.inject(this, parent);

        // Links the shared name element with the serial element, which is the first
        // policy-specific field.
        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentSerialElement);
    }

}
