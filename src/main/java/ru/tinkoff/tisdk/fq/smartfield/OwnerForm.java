/*
 * Builds the owner subject form on top of SubjectForm by supplying owner-specific field ids, the
 * owner passport input service id and its own form id. Unlike InsurerForm, it keeps no extra
 * state, adds no validators and is no suggest callback, so its Parcel layout is exactly
 * SubjectForm's. Contacts it returns are tagged with subject number 2.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.UUID;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.tisdk.scan.InsuranceInputServiceInfo;
import ru.tinkoff.tisdk.subject.Contact;

public class OwnerForm extends SubjectForm {

    /**
     * Random and generated once per class load; it is shared by every OwnerForm in the process and
     * is separate from InsurerForm.FORM_ID.
     */
    public static final String FORM_ID = UUID.randomUUID().toString();

    OwnerForm(Context context, FieldSupplements fieldSupplements, SmartFieldFactory smartFieldFactory, Map<String, LayoutToken> layoutTokenMap) {
        super(context, fieldSupplements, smartFieldFactory, layoutTokenMap);
        // Setting FORM_ID in both constructors gives built and restored forms the same id within
        // one process.
        setUuid(FORM_ID);
    }

    @Override
    public Contact getContact(boolean validate) {
        // SubjectForm builds the contact, including any validation the validate flag triggers
        // there, and the contact is then marked as subject number 2 before it is returned.
        final Contact contact = super.getContact(validate);
        contact.setSubjectNumber(2);
        return contact;
    }

    @Override
    protected String getInputServiceId() {
        // Does the same lookup as InsurerForm but returns the owner passport input identifier; the
        // result is null when no input service info is available.
        InsuranceInputServiceInfo info = ServiceLocator.Companion.instance().getScanFactory().insuranceInputServiceInfo();
        return info != null
                ? info.getOwnerPassportInputInfo().identifier
                : null;
    }

    protected OwnerForm(Parcel in) {
        // Reads nothing beyond SubjectForm's fields, matching the absence of a writeToParcel
        // override, and then resets the id to this class's FORM_ID.
        super(in);
        setUuid(FORM_ID);
    }

    public static final Parcelable.Creator<OwnerForm> CREATOR = new Parcelable.Creator<OwnerForm>() {
        @Override
        public OwnerForm createFromParcel(Parcel in) {
            return new OwnerForm(in);
        }

        @Override
        public OwnerForm[] newArray(int size) {
            return new OwnerForm[size];
        }
    };

    /**
     * Every id here mirrors InsurerForm's key with _owner in place of _insurant, so the two forms
     * use distinct ids for each matching field.
     */
    @Override
    protected String getFioFieldId() {
        return "fio_owner";
    }

    @Override
    protected String getBirthDateFieldId() {
        return "birthdate_owner";
    }

    @Override
    protected String getIssuedDateFieldId() {
        return "issued_date_passport_owner";
    }

    @Override
    protected String getSeriesNumberFieldId() {
        return "series_number_passport_owner";
    }

    @Override
    protected String getRegisteredAddressFieldId() {
        return "registered_address_owner";
    }

    @Override
    protected String getRegisteredStringFieldId() {
        return "registered_address_string_owner";
    }

    @Override
    protected String getRegisteredCityFieldId() {
        return "registered_city_owner";
    }

    @Override
    protected String getRegisteredPopulatedCenterFieldId() {
        return "registered_populatedCenter_owner";
    }

    @Override
    protected String getRegisteredStreetFieldId() {
        return "registered_street_owner";
    }

    @Override
    protected String getRegisteredBuildingFieldId() {
        return "registered_building_owner";
    }

    @Override
    protected String getRegisteredBlockFieldId() {
        return "registered_block_owner";
    }

    @Override
    protected String getRegisteredFlatFieldId() {
        return "registered_flat_owner";
    }

    @Override
    protected String getRegisteredPostCodeFieldId() {
        return "registered_post_code_owner";
    }

    @Override
    protected String getHomeAddressFieldId() {
        return "home_address_owner";
    }

    @Override
    protected String getHomeStringFieldId() {
        return "home_address_string_owner";
    }

    @Override
    protected String getHomeCityFieldId() {
        return "home_city_owner";
    }

    @Override
    protected String getHomePopulatedCenterFieldId() {
        return "home_populatedCenter_owner";
    }

    @Override
    protected String getHomeStreetFieldId() {
        return "home_street_owner";
    }

    @Override
    protected String getHomeBuildingFieldId() {
        return "home_building_owner";
    }

    @Override
    protected String getHomeBlockFieldId() {
        return "home_block_owner";
    }

    @Override
    protected String getHomeFlatFieldId() {
        return "home_flat_owner";
    }

    @Override
    protected String getHomePostCodeFieldId() {
        return "home_post_code_owner";
    }

    @Override
    protected String getHomeKladrFieldId() {
        return "home_kladr_owner";
    }

    @Override
    protected String getHomeKladr5FieldId() {
        return "home_kladr5_owner";
    }

    @Override
    protected String getHomeKladr6FieldId() {
        return "home_kladr6_owner";
    }

    @Override
    protected String getHomeCityCodeFieldId() {
        return "home_city_kladr_owner";
    }

    @Override
    protected String getHomePopulatedCenterKladrFieldId() {
        return "home_populatedCenter_kladr_owner";
    }

    @Override
    protected String getRegisteredRegionKladrFieldId() {
        return "registered_kladr_owner";
    }

    @Override
    protected String getRegisteredCityKladrFieldId() {
        return "registered_city_kladr_owner";
    }

    @Override
    protected String getRegisteredPopulatedCenterKladrFieldId() {
        return "registered_populatedCenter_kladr_owner";
    }

    /**
     * As in InsurerForm, the street and building kladr ids map to the kladr5 and kladr6 keys.
     */
    @Override
    protected String getRegisteredStreetKladrFieldId() {
        return "registered_kladr5_owner";
    }

    @Override
    protected String getRegisteredBuildingKladrFieldId() {
        return "registered_kladr6_owner";

    }

    @Override
    protected String getRegAddrIsHomeAddrFieldId() {
        return "reg_addr_is_home_addr_owner";
    }

    /**
     * Returns false here, where InsurerForm returns true.
     */
    @Override
    protected boolean isVisiblePassportFields() {
        return false;
    }
}
