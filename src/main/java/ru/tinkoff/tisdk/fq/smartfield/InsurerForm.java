/*
 * Builds the insurer's subject form on top of SubjectForm. It supplies the insurer-specific field
 * ids, adds an age check to the birth date field, and turns the filled fields into an Insurer. It
 * is also the FIO field's suggest callback: it offers one stored owner Contact as a suggestion,
 * and once that suggestion is picked it fills the form and ends the expanded input flow. The owner
 * contact set through updateSuggests is written after SubjectForm's own parcel data and is read
 * back in the same order when the form is restored.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import ru.tinkoff.core.smartfields.ExpandedFieldsManager;
import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.SmartFieldManager;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import me.gardavia.R;
import ru.tinkoff.tisdk.address.Address;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ui.smartfield.field.FioField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.tisdk.scan.InsuranceInputServiceInfo;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Insurer;
import ru.tinkoff.tisdk.subject.Passport;

public class InsurerForm extends SubjectForm implements FioField.SuggestCallback {

    /**
     * Rejects a birth date unless Insurer.Companion.validateAgeMoreThenEighteen accepts it. It
     * holds no state, so writeToParcel writes nothing and CREATOR builds a fresh instance.
     */
    private static class CheckEighteenValidator extends SmartValidator {

        @Override
        protected boolean onValidate(SmartField<?> smartField) {
            // The cast assumes the validator is attached to a DateSmartField, as the constructor
            // does with the birth date field; on any other field type it throws
            // ClassCastException.
            DateSmartField dateSmartField = (DateSmartField) smartField;
            return Insurer.Companion.validateAgeMoreThenEighteen(dateSmartField.getValue());
        }

        public static final Parcelable.Creator<CheckEighteenValidator> CREATOR = new Parcelable.Creator<CheckEighteenValidator>() {
            @Override
            public CheckEighteenValidator createFromParcel(Parcel in) {
                return new CheckEighteenValidator();
            }

            @Override
            public CheckEighteenValidator[] newArray(int size) {
                return new CheckEighteenValidator[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }


    /**
     * Generated once when the class loads, so every InsurerForm in the same process shares this
     * id, and OwnerForm gets a separate random id of its own.
     */
    public static final String FORM_ID = UUID.randomUUID().toString();

    InsurerForm(Context context, FieldSupplements fieldSupplements, SmartFieldFactory smartFieldFactory, Map<String, LayoutToken> layoutTokenMap) {
        super(context, fieldSupplements, smartFieldFactory, layoutTokenMap);
        // Both constructors set the same FORM_ID, so within one process a form restored from a
        // Parcel carries the same id as a freshly built one.
        setUuid(FORM_ID);
        final SmartField birthday = getBirthDateField();
        // Adds the age check on top of the birth date field's existing validators and sets the
        // field's description from resources.
        birthday.addValidator(new CheckEighteenValidator());
        birthday.setDescription(getContext().getString(R.string.tisdk_subject_birth_description));
    }

    @Override
    protected String getInputServiceId() {
       // Returns the identifier of the insurant passport input service, or null when the scan
       // factory reports no input service info.
       InsuranceInputServiceInfo info = ServiceLocator.Companion.instance().getScanFactory().insuranceInputServiceInfo();
       return info != null
               ? info.getInsurantPassportInfo().identifier
               : null;
    }

    @Override
    public void onSubjectSuggestPicked(SubjectSuggest suggest, FioField field) {
        // The picked suggestion is applied to the form before the flow is closed, so the filled
        // values are in place when input ends.
        updateForm(suggest);
        //Завершаю ввод в flow после того как выбрали саджест из контекста
        SmartFieldManager manager = field.getManager();
        // Only an ExpandedFieldsManager is finished; with any other manager the form is filled but
        // the flow stays open.
        if (manager instanceof ExpandedFieldsManager) {
            ExpandedFieldsManager fieldsManager = (ExpandedFieldsManager) manager;
            fieldsManager.actionFinish(false);
        }
    }

    /**
     * The contact offered as the only FIO suggestion, where null means no suggestion. It is set by
     * updateSuggests and saved in the Parcel.
     */
    private Contact owner;

    @Override
    public void onUpdateSuggestsRequired(FioField field) {
        // With no owner, the field's suggestions are cleared by passing null; otherwise a
        // one-element list wrapping the owner is passed.
        if (owner == null) {
            field.setSubjectSuggests(null);
        } else {
            field.setSubjectSuggests(Collections.singletonList(new SubjectSuggest(owner)));
        }
    }

    /**
     * Only stores the contact; the FIO field sees the change the next time it calls
     * onUpdateSuggestsRequired.
     */
    public void updateSuggests(Contact contact) {
        owner = contact;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SubjectForm's data is written first and owner last, and the Parcel constructor reads
        // them in that same order, so both methods must change together.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(owner);
    }

    @Override
    public Insurer getContact(boolean validate) {
        // With validate true, errors are shown on the fields and an IllegalStateException is
        // thrown if the form is still invalid. With false, the Insurer is built from whatever
        // values the fields currently hold.
        if (validate) {
            //Валидация, чтобы отобразить ошибки
            this.validateAndUpdateView();
            if (!this.isFormValid()) {
                throw new IllegalStateException();
            }
        }

        // The Insurer takes the FIO string, the birth date and the gender. It also takes a
        // Passport made of the issue date and the series-number string, plus the registered and
        // home addresses read as the REGISTER and HOME types.
        return new Insurer(
                null,
                getFioField().getStringValue(),
                getBirthDateField().getValue(),
                getGender(),
                new Passport(
                        getIssuedDateField().getValue(),
                        getSeriesNumberField().getSeriesAndNumber()
                ),
                getRegisteredAddressField().getAddress(Address.Type.REGISTER),
                getHomeAddressField().getAddress(Address.Type.HOME)
        );
    }

    protected InsurerForm(Parcel in) {
        super(in);
        setUuid(FORM_ID);
        // Reads owner right after SubjectForm's fields, matching writeToParcel, then registers
        // this form as the suggest callback on the restored FIO field.
        owner = (Contact) in.readSerializable();
        getFioField().setSuggestCallback(this);
    }

    public static final Parcelable.Creator<InsurerForm> CREATOR = new Parcelable.Creator<InsurerForm>() {
        @Override
        public InsurerForm createFromParcel(Parcel in) {
            return new InsurerForm(in);
        }

        @Override
        public InsurerForm[] newArray(int size) {
            return new InsurerForm[size];
        }
    };

    /**
     * Each id getter returns a fixed key ending in _insurant, and OwnerForm returns the same keys
     * ending in _owner, so the two forms never share a field id.
     */
    @Override
    protected String getFioFieldId() {
        return "fio_insurant";
    }

    @Override
    protected String getBirthDateFieldId() {
        return "birthdate_insurant";
    }

    @Override
    protected String getIssuedDateFieldId() {
        return "issued_date_passport_insurant";
    }

    @Override
    protected String getSeriesNumberFieldId() {
        return "series_number_passport_insurant";
    }

    @Override
    protected String getRegisteredAddressFieldId() {
        return "registered_address_insurant";
    }

    @Override
    protected String getRegisteredStringFieldId() {
        return "registered_address_string_insurant";
    }

    @Override
    protected String getRegisteredCityFieldId() {
        return "registered_city_insurant";
    }

    @Override
    protected String getRegisteredPopulatedCenterFieldId() {
        return "registered_populatedCenter_insurant";
    }

    @Override
    protected String getRegisteredStreetFieldId() {
        return "registered_street_insurant";
    }

    @Override
    protected String getRegisteredBuildingFieldId() {
        return "registered_building_insurant";
    }

    @Override
    protected String getRegisteredBlockFieldId() {
        return "registered_block_insurant";
    }

    @Override
    protected String getRegisteredFlatFieldId() {
        return "registered_flat_insurant";
    }

    @Override
    protected String getRegisteredPostCodeFieldId() {
        return "registered_post_code_insurant";
    }

    @Override
    protected String getHomeAddressFieldId() {
        return "home_address_insurant";
    }

    @Override
    protected String getHomeStringFieldId() {
        return "home_address_string_insurant";
    }

    @Override
    protected String getHomeCityFieldId() {
        return "home_city_insurant";
    }

    @Override
    protected String getHomePopulatedCenterFieldId() {
        return "home_populatedCenter_insurant";
    }

    @Override
    protected String getHomeStreetFieldId() {
        return "home_street_insurant";
    }

    @Override
    protected String getHomeBuildingFieldId() {
        return "home_building_insurant";
    }

    @Override
    protected String getHomeBlockFieldId() {
        return "home_block_insurant";
    }

    @Override
    protected String getHomeFlatFieldId() {
        return "home_flat_insurant";
    }

    @Override
    protected String getHomePostCodeFieldId() {
        return "home_post_code_insurant";
    }

    @Override
    protected String getHomeKladrFieldId() {
        return "home_kladr_insurant";
    }

    @Override
    protected String getHomeKladr5FieldId() {
        return "home_kladr5_insurant";
    }

    @Override
    protected String getHomeKladr6FieldId() {
        return "home_kladr6_insurant";
    }

    @Override
    protected String getHomeCityCodeFieldId() {
        return "home_city_kladr_insurant";
    }

    @Override
    protected String getHomePopulatedCenterKladrFieldId() {
        return "home_populatedCenter_kladr_insurant";
    }

    @Override
    protected String getRegisteredRegionKladrFieldId() {
        return "registered_kladr_insurant";
    }

    @Override
    protected String getRegisteredCityKladrFieldId() {
        return "registered_city_kladr_insurant";
    }

    @Override
    protected String getRegisteredPopulatedCenterKladrFieldId() {
        return "registered_populatedCenter_kladr_insurant";
    }

    /**
     * The registered street and building kladr ids use the kladr5 and kladr6 keys, the same names
     * the home side uses in getHomeKladr5FieldId and getHomeKladr6FieldId.
     */
    @Override
    protected String getRegisteredStreetKladrFieldId() {
        return "registered_kladr5_insurant";
    }

    @Override
    protected String getRegisteredBuildingKladrFieldId() {
        return "registered_kladr6_insurant";

    }

    @Override
    protected String getRegAddrIsHomeAddrFieldId() {
        return "reg_addr_is_home_addr_insurant";
    }

    /**
     * Returns true here, while OwnerForm returns false.
     */
    @Override
    protected boolean isVisiblePassportFields() {
        return true;
    }
}
