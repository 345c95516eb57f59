/*
 * Edits a RuKasko document through a form of text, date, year, checkbox and picker elements.
 * initViews injects the views and fills the three pickers with labels from nested RuKasko types.
 * It also registers a pay order listener that shows the instalment fields only for one payment
 * order code. createDocument makes a blank RuKasko with the default type name.
 * createDocumentFromText reads every form element into a new RuKasko, and updateDocument copies a
 * RuKasko back into the elements. Both of these call initViews themselves before touching any
 * field, because the fields are null until injection.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Date;

import me.gardavia.R;
import me.gardavia.legacy.main.bindings.DocumentBindings2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Period;
import me.gardavia.legacy.main.data.internal.Vehicle;
import me.gardavia.legacy.main.data.ru.RuKasko;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.k.Country2;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.view.CheckBoxElement;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;
import me.gardavia.legacy.main.view.date.EditYearElement;

/**
 * The annotated fields are filled by the matching view injector. Each id must exist in the layout
 * passed to initViews, or injection throws.
 */
public class EditRuKaskoHelper extends EditDocumentHelper {

    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerial;

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumber;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDate;

    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDate;

    @InjectView(R.id.company_name)
    EditDocumentElement mCompanyName;

    @InjectView(R.id.company_phone)
    EditDocumentElement mCompanyPhone;

    @InjectView(R.id.vehicle_model)
    EditDocumentElement mVehicleModel;

    @InjectView(R.id.vin_code)
    EditDocumentElement mVinCode;

    @InjectView(R.id.year)
    EditYearElement mYear;

    @InjectView(R.id.registration_sign)
    EditDocumentElement mRegistrationSign;

    @InjectView(R.id.vehicle_passport_serial)
    EditDocumentElement mVehiclePassportSerial;

    @InjectView(R.id.vehicle_passport_number)
    EditDocumentElement mVehiclePassportNumber;

    @InjectView(R.id.person_last_name)
    EditDocumentElement mPersonLastName;

    @InjectView(R.id.person_first_name)
    EditDocumentElement mPersonFirstName;

    @InjectView(R.id.person_middle_name)
    EditDocumentElement mPersonMiddleName;

    @InjectView(R.id.surveyor)
    CheckBoxElement mSurveyor;

    @InjectView(R.id.pay_order_picker)
    ClickablePickItemElement mPayOrderPicker;

    @InjectView(R.id.pay_by_parts_picker)
    ClickablePickItemElement mPayByPartsPicker;

    @InjectView(R.id.first_pay_date)
    EditDateElement mFirstPayDate;

    @InjectView(R.id.cost)
    EditDocumentElement mCost;

    @InjectView(R.id.damage)
    EditDocumentElement mDamage;

    @InjectView(R.id.theft)
    EditDocumentElement mTheft;

    @InjectView(R.id.civil_liability)
    EditDocumentElement mCivilLiability;

    @InjectView(R.id.optional_equipment)
    EditDocumentElement mOptionalEquipment;

    @InjectView(R.id.drivers_count_picker)
    ClickablePickItemElement mDriversCountPicker;

    @InjectView(R.id.notes)
    EditDocumentElement mNotes;

    /**
     * This listener is kept in a final field, so every initViews call registers the same object on
     * the pay order picker.
     */
    private final ClickablePickItemElement.PickItemListener payOrderListener = new ClickablePickItemElement.PickItemListener() {
        @Override
        public final void onItemPicked(int index) {
            // The picked label index is turned into a payment order code first, so visibility
            // depends on the code and not on the label position.
            setInstalmentVisible(RuKasko.PayOrder.getByLabelIndex(index));
        }
    };

    /**
     * These arrays are filled lazily on the first initViews and reused afterwards, so each label
     * set is built at most once per helper. They stay null until then.
     */
    private String[] payOrderLabels;
    private String[] payByPartsLabels;
    private String[] driversCountLabels;

    /**
     * Fixes the country to Russia for the base helper. Everything else is set up in initViews.
     */
    public EditRuKaskoHelper() {
        super(Country2.Russia);
    }

    /**
     * Called again on every createDocumentFromText and updateDocument, so it must stay repeatable.
     * Each call re-injects the fields, resets the picker values and re-registers the listener.
     */
    @Override
    protected final void initViews(ViewGroup view) {
        super.initViews(view);
        // Must follow super.initViews and come before any use of the annotated fields. Until this
        // line runs, the pickers below are null.
        ButterKnife.inject(this, view);

        view.getResources();
        // The assignment inside the conditional caches the labels. For example, on the first call
        // payOrderLabels is null, so getLabels() runs and the result is stored; later calls pass
        // the stored array.
        mPayOrderPicker.setValues(payOrderLabels != null ? payOrderLabels : (payOrderLabels = RuKasko.PayOrder.getLabels()));
        mPayOrderPicker.setOnPickItemListener(payOrderListener);
        mPayByPartsPicker.setValues(payByPartsLabels != null ? payByPartsLabels : (payByPartsLabels = RuKasko.PayByPartsType.getLabels()));
        mDriversCountPicker.setValues(driversCountLabels != null ? driversCountLabels : (driversCountLabels = RuKasko.DriversCount.getLabels()));

        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentSerial);
    }

    /**
     * Only the name is set, taken from the type name for the view's context. All other fields keep
     * RuKasko's defaults.
     */
    @Override
    public final Document createDocument(ViewGroup view) {
        RuKasko doc = new RuKasko();
        doc.name = DocumentBindings2.getTypeName(view.getContext(), doc.getType());
        return doc;
    }

    /**
     * Builds the document from the parsed text and then overwrites most of its fields with the
     * current element values. Because of this, the form wins wherever it sets a field.
     */
    @Override
    public final Document createDocumentFromText(ViewGroup view, String text) {
        initViews(view);

        RuKasko doc = new RuKasko(text);

        String defaultName = DocumentBindings2.getTypeName(view.getContext(), doc.getType());
        // An empty name element falls back to the type name. For example, "" gives the default
        // name, while "My policy" is kept as typed.
        doc.name = !TextUtils.isEmpty(mDocumentNameElement.getTextString()) ? mDocumentNameElement.getTextString() : defaultName;
        doc.scans.addAll(mDocumentScansElement.getInitialScans());
        doc.setSerial(mDocumentSerial.getTextString());
        doc.setNumber(mDocumentNumber.getTextString());
        doc.getContract().setCost(mCost.getTextString());
        // The period is created only when RuKasko left it null, so the begin and end assignments
        // below always have an object to write into.
        if (doc.getContract().getPeriod() == null) doc.getContract().setPeriod(new Period());
        doc.getContract().getPeriod().begin = DateElementReader.readDate(mDeliveryDate);
        doc.getContract().getPeriod().end = DateElementReader.readDate(mExpirationDate);

        doc.getCompany().setName(mCompanyName.getTextString());
        doc.getCompany().setPhone(mCompanyPhone.getTextString());

        doc.getVehicle().makeAndModel = mVehicleModel.getTextString();
        doc.getVehicle().vin = mVinCode.getTextString();
        // The year element yields a Date. Only its year is stored, and a null date leaves
        // vehicle.year unchanged.
        Date date = mYear.getDate();
        if (date != null) {
            doc.getVehicle().year = DateUtils.getYear(date);
        }
        doc.getVehicle().sign = mRegistrationSign.getTextString();
        // As with the period, the passport is created only if missing before its serial and number
        // are written.
        if (doc.getVehicle().passport == null) doc.getVehicle().passport = new Vehicle.Passport();
        doc.getVehicle().passport.serial = mVehiclePassportSerial.getTextString();
        doc.getVehicle().passport.number = mVehiclePassportNumber.getTextString();

        doc.getPerson().lastName = mPersonLastName.getTextString();
        doc.getPerson().firstName = mPersonFirstName.getTextString();
        doc.getPerson().middleName = mPersonMiddleName.getTextString();

        doc.setSurveyor(mSurveyor.mCheckBox.isChecked());

        // A picker with nothing chosen reports a null index, and it is read as index 0. So an
        // untouched picker stores the code for the first label. The same rule applies to the two
        // pickers below.
        doc.setPaymentOrderCode(RuKasko.PayOrder.getByLabelIndex(mPayOrderPicker.getValueIndex() != null ? mPayOrderPicker.getValueIndex() : 0));

        doc.getInstalment().setCode(RuKasko.PayByPartsType.getByLabelIndex(mPayByPartsPicker.getValueIndex() != null ? mPayByPartsPicker.getValueIndex() : 0));
        doc.getInstalment().getPeriod().begin = DateElementReader.readDate(mFirstPayDate);

        doc.getInsurance().setDamage(mDamage.getTextString());
        doc.getInsurance().setTheft(mTheft.getTextString());
        doc.getInsurance().setCivilLiability(mCivilLiability.getTextString());
        doc.getInsurance().setOptionalEquipment(mOptionalEquipment.getTextString());

        doc.setDriversCode(RuKasko.DriversCount.getByLabelIndex(mDriversCountPicker.getValueIndex() != null ? mDriversCountPicker.getValueIndex() : 0));
        doc.setNotes(mNotes.getTextString());

        return doc;
    }

    /**
     * Reverse of createDocumentFromText. doc must be a RuKasko, or the cast throws
     * ClassCastException. Elements whose source value is null-guarded keep their previous content
     * when that value is absent.
     */
    @Override
    public final void updateDocument(ViewGroup view, Document doc, boolean allowEditDocType) {
        RuKasko rusKasko = (RuKasko) doc;

        initViews(view);

        mDocumentNameElement.setText(rusKasko.name);
        mDocumentScansElement.setDocumentInfo(rusKasko);

        mDocumentSerial.setText(rusKasko.getSerial());
        mDocumentNumber.setText(rusKasko.getNumber());

        mCost.setText(rusKasko.getContract().getCost());
        // With no contract period, both date elements are left as they were, not cleared.
        if (rusKasko.getContract().getPeriod() != null) {
            mDeliveryDate.setDate(rusKasko.getContract().getPeriod().begin);
            mExpirationDate.setDate(rusKasko.getContract().getPeriod().end);
        }

        mCompanyName.setText(rusKasko.getCompany().getName());
        mCompanyPhone.setText(rusKasko.getCompany().getPhone());

        mVehicleModel.setText(rusKasko.getVehicle().makeAndModel);
        mVinCode.setText(rusKasko.getVehicle().vin);
        mRegistrationSign.setText(rusKasko.getVehicle().sign);
        // The stored year becomes 1 January of that year for the year element. For example, 2014
        // gives 1 Jan 2014, and createDocumentFromText turns it back into 2014 through
        // DateUtils.getYear.
        if (rusKasko.getVehicle().year != null) {
            Date date = DateUtils.createDate(rusKasko.getVehicle().year, 1, 1);
            mYear.setDate(date);
        }
        if (rusKasko.getVehicle().passport != null) {
            mVehiclePassportSerial.setText(rusKasko.getVehicle().passport.serial);
            mVehiclePassportNumber.setText(rusKasko.getVehicle().passport.number);
        }

        mPersonLastName.setText(rusKasko.getPerson().lastName);
        mPersonFirstName.setText(rusKasko.getPerson().firstName);
        mPersonMiddleName.setText(rusKasko.getPerson().middleName);

        mSurveyor.setChecked(rusKasko.getSurveyor());

        // Visibility is set from the stored code directly, alongside selecting the matching label
        // index on the picker.
        setInstalmentVisible(rusKasko.getPaymentOrderCode());
        // getLabelIndex maps a stored code back to its label position. It is the inverse of the
        // getByLabelIndex mapping used when reading the picker.
        mPayOrderPicker.setValueIndex(RuKasko.PayOrder.getLabelIndex(rusKasko.getPaymentOrderCode()));
        mPayByPartsPicker.setValueIndex(RuKasko.PayByPartsType.getLabelIndex(rusKasko.getInstalment().getCode()));
        mFirstPayDate.setDate(rusKasko.getInstalment().getPeriod().begin);

        mDamage.setText(rusKasko.getInsurance().getDamage());
        mTheft.setText(rusKasko.getInsurance().getTheft());
        mCivilLiability.setText(rusKasko.getInsurance().getCivilLiability());
        mOptionalEquipment.setText(rusKasko.getInsurance().getOptionalEquipment());

        mDriversCountPicker.setValueIndex(RuKasko.DriversCount.getLabelIndex(rusKasko.getDriversCode()));

        mNotes.setText(rusKasko.getNotes());
    }

    // Instalment fields are shown only for payment order code 1
    private void setInstalmentVisible(int orderCode) {
        boolean visible = orderCode == 1;
        mPayByPartsPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFirstPayDate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
