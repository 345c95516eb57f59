/*
 * Builds an abstract smart-field form that collects a person's full name, birth date, passport
 * data, and registered and home addresses. When scanning is enabled it also adds a passport scan
 * button. Subclasses supply every field id through the abstract getters, so the same layout and
 * rules can serve different subjects with different parameter keys. The constructor adds all rows
 * first and only then registers the conditional actions, because those builders look fields up by
 * id. restoreForm and updateForm push a Contact or SubjectSuggest into the fields, and getContact
 * reads them back into a Contact.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.garvavio.action.ApiFieldsPresence;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartActionsGenerator;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;
import ru.tinkoff.core.smartfields.validators.OtherFieldValidator;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.address.Address;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ext.SmartFieldNodeExtKt;
import ru.tinkoff.tisdk.common.ui.smartfield.GarvaVioUtils;
import ru.tinkoff.tisdk.common.ui.smartfield.action.ActionFactory;
import ru.tinkoff.tisdk.common.ui.smartfield.action.ClearAction;
import ru.tinkoff.tisdk.common.ui.smartfield.field.FioField;
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Passport;
import ru.tinkoff.tisdk.subject.Subject;

public abstract class SubjectForm extends Form
{
    /**
     * Read once per instance from the service locator's scan factory. Java runs field initialisers
     * after super(...) returns and before the rest of the constructor body, so this value is
     * already set when the visibility flag is computed from it.
     */
    private final boolean scanningEnabled = ServiceLocator.Companion.instance().getScanFactory().isEnabled();
    /**
     * Starting visibility for the name, birth date, series/number and issue date fields. It is
     * true whenever scanning is off, so without a scanner those fields are shown from the start.
     */
    private final boolean isVisiblePassportFields;

    /**
     * The order of addRow calls sets the top-to-bottom layout, and the scan field takes full width
     * only when scanning is on. The three appendActions calls must come after the rows, because
     * they resolve fields through findFieldById and the address getters.
     * appendActionsRegAddrIsHomeAddrField throws IllegalStateException if the flag id passed to
     * the home address builder does not resolve to a field.
     */
    SubjectForm(Context context, FieldSupplements supplements, SmartFieldFactory factory,
                Map<String, LayoutToken> layoutMap)
    {
        super(factory);
        // Assigned here, not at its declaration, because it combines the subclass answer with
        // scanningEnabled, which must already be initialised.
        isVisiblePassportFields = isVisiblePassportFields() || !scanningEnabled;
        setTag("SubjectForm");
        setContext(context);
        setFieldSupplements(supplements);
        setFieldsPresenceExpanded(new ApiFieldsPresence());
        setFieldsPresenceCollapsed(new FieldsPresence.CollapsedFieldPresence());
        if (scanningEnabled) {
            addRow(layoutMap, buildScanField(), true);
        }
        addRow(layoutMap, buildFioField());
        addRow(layoutMap, buildBirthDateField());
        // Series/number and issue date go through the list overload, so they share one row without
        // full-space layout.
        List<SmartField<?>> alsoFields = new ArrayList<>();
        alsoFields.add(buildSeriesNumberPassportField());
        alsoFields.add(buildIssuedDatePassportField());
        addRow(layoutMap, alsoFields);
        addRow(layoutMap, buildRegisteredAddressField());
        addRow(layoutMap, buildHomeAddressField());
        appendActionsRegAddrIsHomeAddrField();
        appendActionsRegisteredAddressField();
        appendActionsHomeAddressField();
    }

    /**
     * Restores the form from a Parcel through the superclass. The final visibility flag is
     * recomputed here instead of being read from the parcel. This constructor adds no rows and
     * registers no actions itself.
     */
    SubjectForm(Parcel parcel)
    {
        super(parcel);
        isVisiblePassportFields = isVisiblePassportFields() || !scanningEnabled;
    }

    /**
     * The subclass's request to show the passport block even when scanning is on. It is ORed with
     * !scanningEnabled.
     */
    protected abstract boolean isVisiblePassportFields();

    /**
     * Key into the form's input-service info map, used in restoreForm. It is always attached to
     * the name field, and to the birth date field only when it is non-null.
     */
    protected abstract String getInputServiceId();

    /**
     * Each of these getters returns one field's parameter key. The home and registered groups are
     * used in pairs: appendActionsRegAddrIsHomeAddrField copies each registered value into its
     * home counterpart, so a new address part needs a getter in both groups.
     */
    protected abstract String getHomeStringFieldId();

    protected abstract String getHomeCityFieldId();

    protected abstract String getHomeAddressFieldId();

    protected abstract String getFioFieldId();

    protected abstract String getBirthDateFieldId();

    protected abstract String getSeriesNumberFieldId();

    protected abstract String getIssuedDateFieldId();

    protected abstract String getRegisteredAddressFieldId();

    protected abstract String getRegisteredCityFieldId();

    protected abstract String getRegisteredStringFieldId();

    protected abstract String getRegAddrIsHomeAddrFieldId();

    protected abstract String getRegisteredRegionKladrFieldId();

    protected abstract String getRegisteredCityKladrFieldId();

    protected abstract String getRegisteredStreetKladrFieldId();

    protected abstract String getHomeKladr5FieldId();

    protected abstract String getHomeKladr6FieldId();

    protected abstract String getHomeBlockFieldId();

    protected abstract String getHomeBuildingFieldId();

    protected abstract String getHomeFlatFieldId();

    protected abstract String getHomeStreetFieldId();

    protected abstract String getRegisteredBuildingFieldId();

    protected abstract String getRegisteredPostCodeFieldId();

    protected abstract String getHomePostCodeFieldId();

    protected abstract String getRegisteredFlatFieldId();

    protected abstract String getRegisteredBlockFieldId();

    protected abstract String getRegisteredStreetFieldId();

    protected abstract String getHomeCityCodeFieldId();

    protected abstract String getRegisteredPopulatedCenterFieldId();

    protected abstract String getHomePopulatedCenterKladrFieldId();

    protected abstract String getRegisteredPopulatedCenterKladrFieldId();

    protected abstract String getHomePopulatedCenterFieldId();

    protected abstract String getRegisteredBuildingKladrFieldId();

    protected abstract String getHomeKladrFieldId();

    /**
     * Marking a field visible is not enough on its own. updateShortView(true) refreshes the
     * collapsed view so the change appears on screen.
     */
    private void makeVisible(SmartField smartField)
    {
        smartField.setVisible(true);
        smartField.updateShortView(true);
    }

    /**
     * Every addRow overload hands this form to GarvaVioUtils.addRowToForm. This one defaults
     * isFullSpace to false.
     */
    private void addRow(Map<String, LayoutToken> layoutMap, SmartField<?> smartField)
    {
        addRow(layoutMap, smartField, false);
    }

    private void addRow(Map<String, LayoutToken> layoutMap, SmartField<?> smartField, boolean isFullSpace)
    {
        GarvaVioUtils.addRowToForm(this, layoutMap, smartField, isFullSpace);
    }

    private void addRow(Map<String, LayoutToken> layoutMap, List<SmartField<?>> fieldList)
    {
        GarvaVioUtils.addRowToForm(this, layoutMap, fieldList, false);
    }

    /**
     * Looks up the field at index 0 by the subclass id and casts it. If the id points to a field
     * of another type, a ClassCastException is thrown. Callers dereference the result directly, so
     * the field must exist.
     */
    DateSmartField getBirthDateField()
    {
        return (DateSmartField) findFieldById(0, getBirthDateFieldId());
    }

    /**
     * When needValidateAll is true, the whole form is validated and redrawn first, and an invalid
     * form throws IllegalStateException. When it is false, values are read as they stand and may
     * be null. The Contact is always built with id 0. Each address is tagged with its
     * Address.Type, and gender comes from the name field's suggestion.
     */
    @SuppressWarnings("unused")
    public Contact getContact(boolean needValidateAll)
    {
        if (needValidateAll) {
            validateAndUpdateView();
            if (!isFormValid()) {
                throw new IllegalStateException();
            }
        }

        String fio = getFioField().getStringValue();
        Date birthDate = getBirthDateField().getValue();
        Passport passport = new Passport(getIssuedDateField().getValue(), getSeriesNumberField().getSeriesAndNumber());
        Address registeredAddress = getRegisteredAddressField().getAddress(Address.Type.REGISTER);
        Address homeAddress = getHomeAddressField().getAddress(Address.Type.HOME);
        final Subject.Gender gender = getGender();
        return new Contact(0, fio, birthDate, gender, passport, registeredAddress, homeAddress);
    }

    FioField getFioField()
    {
        return (FioField) findFieldById(0, getFioFieldId());
    }

    /**
     * Returns null either when the name field cannot be found or when it holds no gender string.
     * Otherwise the string, which was bound from the "gender" additional info in buildFioField, is
     * mapped through Subject.Gender.Companion.fromValue.
     */
    protected Subject.Gender getGender()
    {
        String genderString = null;
        FioField fioField = getFioField();
        if (fioField != null) {
            genderString = fioField.getGender();
        }
        Subject.Gender gender = null;
        if (genderString != null) {
            gender = Subject.Gender.Companion.fromValue(genderString);
        }
        return gender;
    }

    AddressField getHomeAddressField()
    {
        return (AddressField) findFieldById(0, getHomeAddressFieldId());
    }

    DateSmartField getIssuedDateField()
    {
        return (DateSmartField) findFieldById(0, getIssuedDateFieldId());
    }

    SimpleListSmartField getRegAddrIsHomeAddrField()
    {
        return (SimpleListSmartField) findFieldById(0, getRegAddrIsHomeAddrFieldId());
    }

    AddressField getRegisteredAddressField()
    {
        return (AddressField) findFieldById(0, getRegisteredAddressFieldId());
    }

    SeriesNumberPassportField getSeriesNumberField()
    {
        return (SeriesNumberPassportField) findFieldById(0, getSeriesNumberFieldId());
    }

    /**
     * The name is restored together with its gender before updateForm runs for the remaining
     * values. The passport block is then revealed if any of its values is present. For example, a
     * contact with only a birth date passes the check, while one with every value null and a null
     * passport leaves visibility unchanged.
     */
    public void restoreForm(Contact contact)
    {
        if (contact.getFio() != null) {
            getFioField().restoreFio(contact.getFio(), contact.getGender());
        }
        updateForm(new SubjectSuggest(contact));


        Passport passport = contact.getPassport();
        if ((contact.getFio() != null || contact.getBirthDate() != null) ||
            (passport != null && (passport.getDateIssue() != null || passport.getSeriesAndNumber() != null)))
        {
            // The input-service map is read from the name field's form. If an entry exists for
            // this form's id, its connector is told not to start. The field with key
            // "passport_stab", the one built in buildScanField, then has its short view refreshed.
            final Form form = getFioField().getForm();
            InputServiceInfo inputServiceInfo = (InputServiceInfo) form.getInputServiceInfoMap().get(getInputServiceId());
            if (inputServiceInfo != null) {
                form.setInputConnectorShouldStart(inputServiceInfo.getUuid(), false);
                SmartFieldNodeExtKt.getFieldById(this, "passport_stab").updateShortView(true);
            }
            makeVisible(getFioField());
            makeVisible(getBirthDateField());
            makeVisible(getSeriesNumberField());
            makeVisible(getIssuedDateField());
        }
    }

    /**
     * Birth date, series/number and issue date are written unconditionally, so null values in the
     * suggest pass straight through. Each address is either filled or cleared.
     */
    public void updateForm(SubjectSuggest suggest)
    {
        getBirthDateField().updateValue(suggest.getBirthDate(), true);

        getSeriesNumberField().updateValue(suggest.getPassportSeriesNumber(), true);

        getIssuedDateField().updateValue(suggest.getPassportIssueDate(), true);

        if (suggest.getRegAddress() != null) {
            getRegisteredAddressField().updateValues(suggest.getRegAddress());
        } else {
            getRegisteredAddressField().clear();
        }

        // The same-address flag is "1" when both addresses exist and are equal ignoring type, and
        // "0" when both exist and differ. It is cleared when either one is missing. The home
        // address is written after the flag, so the suggest's own home values follow whatever the
        // flag's value-changed actions do to the home fields.
        if (suggest.getHomeAddress() != null && suggest.getRegAddress() != null) {

            if (suggest.getRegAddress().equalsIgnoreType(suggest.getHomeAddress())) {
                getRegAddrIsHomeAddrField().updateValueFromString("1");
            } else {
                getRegAddrIsHomeAddrField().updateValueFromString("0");
            }
        } else {
            getRegAddrIsHomeAddrField().clear();
        }

        if (suggest.getHomeAddress() != null) {
            getHomeAddressField().updateValues(suggest.getHomeAddress());
        } else {
            getHomeAddressField().clear();
        }
    }

    /**
     * Registers one rule with no condition. When a suggestion is picked on the home address input,
     * twelve home fields are filled from named keys of that suggestion. The getters map as they
     * stand: getHomeKladrFieldId takes region_kladr_id, getHomeCityCodeFieldId takes
     * city_kladr_id, Kladr5 takes street_kladr_id and Kladr6 takes house_kladr_id.
     */
    private void appendActionsHomeAddressField()
    {
        SmartActionsGenerator.createWhen()
                .actions()
                .addAction(ActionFactory.fillSuggestAction(getHomeKladrFieldId(), "region_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeCityCodeFieldId(), "city_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeKladr5FieldId(), "street_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeKladr6FieldId(), "house_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomePostCodeFieldId(), "postal_code"))
                .addAction(ActionFactory.fillSuggestAction(getHomeCityFieldId(), "city"))
                .addAction(ActionFactory.fillSuggestAction(getHomePopulatedCenterFieldId(), "settlement"))
                .addAction(ActionFactory.fillSuggestAction(getHomePopulatedCenterKladrFieldId(), "settlement_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeStreetFieldId(), "street"))
                .addAction(ActionFactory.fillSuggestAction(getHomeBuildingFieldId(), "building"))
                .addAction(ActionFactory.fillSuggestAction(getHomeFlatFieldId(), "flat"))
                .addAction(ActionFactory.fillSuggestAction(getHomeBlockFieldId(), "block"))

                .onField(getHomeAddressField().getAddressField(), "suggest-picked");
    }

    /**
     * Fails fast with IllegalStateException if the flag field is missing, because the rule below
     * is attached directly to that field instance.
     */
    private void appendActionsRegAddrIsHomeAddrField()
    {
        SmartField<?> regAddrIsHomeAddrField = findFieldById(0, getRegAddrIsHomeAddrFieldId());
        if (regAddrIsHomeAddrField == null) {
            throw new IllegalStateException();
        }

        // On "0", the home string field is cleared and made visible and meaningful, so a separate
        // home address can be entered. On "1", the home string field is hidden and made not
        // meaningful, and thirteen registered values are copied into their home counterparts. For
        // example, switching to "1" puts the registered post code into the home post code field.
        SmartActionsGenerator.createWhen()
                .listItemEquals(getRegAddrIsHomeAddrFieldId(), "0")
                .actions()

                .addAction(new ClearAction(getHomeStringFieldId()))
                .changeVisibility(getRegAddrIsHomeAddrFieldId(), false)
                .changeVisibilityAndMeaningful(getHomeStringFieldId(), true)

                .end()

                .when()
                .listItemEquals(getRegAddrIsHomeAddrFieldId(), "1")
                .actions()

                .changeVisibility(getRegAddrIsHomeAddrFieldId(), true)
                .changeVisibilityAndMeaningful(getHomeStringFieldId(), false)

                .addAction(ActionFactory.fillOtherAction(getHomeStringFieldId(), getRegisteredStringFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeCityCodeFieldId(), getRegisteredCityKladrFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeKladrFieldId(), getRegisteredRegionKladrFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeKladr5FieldId(), getRegisteredStreetKladrFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeKladr6FieldId(), getRegisteredBuildingKladrFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomePostCodeFieldId(), getRegisteredPostCodeFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeCityFieldId(), getRegisteredCityFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomePopulatedCenterFieldId(), getRegisteredPopulatedCenterFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomePopulatedCenterKladrFieldId(), getRegisteredPopulatedCenterKladrFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeStreetFieldId(), getRegisteredStreetFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeBuildingFieldId(), getRegisteredBuildingFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeFlatFieldId(), getRegisteredFlatFieldId()))
                .addAction(ActionFactory.fillOtherAction(getHomeBlockFieldId(), getRegisteredBlockFieldId()))

                .onField(regAddrIsHomeAddrField, "value-changed");
    }

    /**
     * The first block has no condition and fills twelve registered fields from the picked
     * suggestion. The second block runs only while the flag equals "1". It fills the home fields
     * from the same suggestion and copies the registered string into the home string, keeping home
     * in step with a new registered pick without changing the flag.
     */
    private void appendActionsRegisteredAddressField()
    {
        SmartActionsGenerator.createWhen()
                .actions()
                .addAction(ActionFactory.fillSuggestAction(getRegisteredRegionKladrFieldId(), "region_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredCityKladrFieldId(), "city_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredStreetKladrFieldId(), "street_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredBuildingKladrFieldId(), "house_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredPostCodeFieldId(), "postal_code"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredCityFieldId(), "city"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredPopulatedCenterFieldId(), "settlement"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredPopulatedCenterKladrFieldId(), "settlement_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredStreetFieldId(), "street"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredBuildingFieldId(), "building"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredFlatFieldId(), "flat"))
                .addAction(ActionFactory.fillSuggestAction(getRegisteredBlockFieldId(), "block"))

                .end()

                .when()
                .listItemEquals(getRegAddrIsHomeAddrFieldId(), "1")
                .actions()

                .addAction(ActionFactory.fillSuggestAction(getHomeKladrFieldId(), "region_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeCityCodeFieldId(), "city_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeKladr5FieldId(), "street_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeKladr6FieldId(), "house_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomePostCodeFieldId(), "postal_code"))
                .addAction(ActionFactory.fillSuggestAction(getHomeCityFieldId(), "city"))
                .addAction(ActionFactory.fillSuggestAction(getHomePopulatedCenterFieldId(), "settlement"))
                .addAction(ActionFactory.fillSuggestAction(getHomePopulatedCenterKladrFieldId(), "settlement_kladr_id"))
                .addAction(ActionFactory.fillSuggestAction(getHomeStreetFieldId(), "street"))
                .addAction(ActionFactory.fillSuggestAction(getHomeBuildingFieldId(), "building"))
                .addAction(ActionFactory.fillSuggestAction(getHomeFlatFieldId(), "flat"))
                .addAction(ActionFactory.fillSuggestAction(getHomeBlockFieldId(), "block"))
                .addAction(ActionFactory.fillOtherAction(getHomeStringFieldId(), getRegisteredStringFieldId()))

                .onField(getRegisteredAddressField().getAddressField(), "suggest-picked");
    }

    /**
     * The key "passport_stab" must match the lookup in restoreForm. The four OtherFieldValidators
     * tie this field's validity to the name, birth date, series/number and issue date fields.
     */
    private InputServiceSmartField buildScanField()
    {
        InputServiceSmartField smartField = new InputServiceSmartField();
        smartField.setParameterKey("passport_stab");
        smartField.setMeaningful(false);
        smartField.setVisible(true);
        smartField.setButtonTitle(getContext().getString(R.string.tisdk_subject_passport_scan_btn));
        smartField.setTitle(getContext().getString(R.string.tisdk_subject_passport_scan_title));

        smartField.updateValue(getFioFieldId());

        smartField.addValidator(new OtherFieldValidator(getFioFieldId()));
        smartField.addValidator(new OtherFieldValidator(getBirthDateFieldId()));
        smartField.addValidator(new OtherFieldValidator(getSeriesNumberFieldId()));
        smartField.addValidator(new OtherFieldValidator(getIssuedDateFieldId()));

        return smartField;
    }

    /**
     * The name field is required and is filled only from external suggestions. The suggestion's
     * "gender" additional info is bound to "gender", which is where getGender reads it later. The
     * input service id is set here without the null check that the birth date field applies.
     */
    private StringSmartField buildFioField()
    {
        FioField smartField = new FioField();
        smartField.setParameterKey(getFioFieldId());
        smartField.setMeaningful(true);
        smartField.setVisible(isVisiblePassportFields);
        smartField.setTitle(getContext().getString(R.string.tisdk_subject_fio_title));
        smartField.setPlaceholder(getContext().getString(R.string.tisdk_subject_fio_placeholder));

        List<AdditionalInfoBind> fieldMappings = new ArrayList<>();
        fieldMappings.add(new AdditionalInfoBind("gender", "gender"));

        SuggestInfo.Builder builder = new SuggestInfo.Builder();
        builder.setAdditionalInfo(fieldMappings);
        builder.setExternal(true);

        smartField.setSuggestInfo(builder.build());
        smartField.setFillBySuggestOnly(true);
        smartField.getInfo().setRequiredField(true);
        smartField.getInfo().setInputServiceId(getInputServiceId());

        return smartField;
    }

    /**
     * A phone-class input type is combined with the "date" formatter and a mask from resources.
     * BirthDateValidator checks the parsed Date, and the input service id is attached only when it
     * is non-null.
     */
    private SmartField<?> buildBirthDateField()
    {
        SmartField<Date> field = new InsuranceDateSmartField();
        field.setParameterKey(getBirthDateFieldId());
        field.setMeaningful(true);
        field.setVisible(isVisiblePassportFields);
        field.setTitle(getContext().getString(R.string.tisdk_subject_birth_title));
        field.setPlaceholder(getContext().getString(R.string.tisdk_subject_birth_placeholder));
        field.setDescription(getContext().getString(R.string.tisdk_birth_description));
        field.getInfo().setRequiredField(true);
        field.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        field.getInfo().setFormatterName("date");
        field.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_subject_birth_mask));
        field.getInfo().getMaskDescriptor().setMaskEnabled(true);
        if (getInputServiceId() != null) {
            field.getInfo().setInputServiceId(getInputServiceId());
        }
        field.addValidator(new BirthDateValidator());
        return field;
    }

    /**
     * Uses the same setters as the registered builder plus the same-address flag id. The region,
     * city, street and building id setters take the same ids that appendActionsHomeAddressField
     * fills, so the two must stay aligned.
     */
    private SmartField<?> buildHomeAddressField()
    {
        return new AddressField.AddressBuilder()
                .setTitle(getContext().getString(R.string.tisdk_subject_home_address))
                .setAddressFieldId(getHomeAddressFieldId())
                .setStringFieldId(getHomeStringFieldId())
                .setCityFieldId(getHomeCityFieldId())
                .setPopulatedCenterFieldId(getHomePopulatedCenterFieldId())
                .setPopulatedCenterKladrFieldId(getHomePopulatedCenterKladrFieldId())
                .setPostCodeFieldId(getHomePostCodeFieldId())
                .setStreetFieldId(getHomeStreetFieldId())
                .setBuildingFieldId(getHomeBuildingFieldId())
                .setFlatFieldId(getHomeFlatFieldId())
                .setBlockFieldId(getHomeBlockFieldId())

                .setRegionFieldId(getHomeKladrFieldId())
                .setCityKladrFieldId(getHomeCityCodeFieldId())
                .setStreetKladrFieldId(getHomeKladr5FieldId())
                .setBuildingKladrFieldId(getHomeKladr6FieldId())
                .setRegAddrIsHomeAddrFieldId(getRegAddrIsHomeAddrFieldId())
                .build(getContext());
    }

    /**
     * Matches buildHomeAddressField except that no same-address flag id is passed, so only the
     * home address carries that flag.
     */
    private SmartField<?> buildRegisteredAddressField()
    {
        return new AddressField.AddressBuilder()
                .setTitle(getContext().getString(R.string.tisdk_subject_registered_address))
                .setAddressFieldId(getRegisteredAddressFieldId())
                .setStringFieldId(getRegisteredStringFieldId())
                .setCityFieldId(getRegisteredCityFieldId())
                .setPopulatedCenterFieldId(getRegisteredPopulatedCenterFieldId())
                .setPopulatedCenterKladrFieldId(getRegisteredPopulatedCenterKladrFieldId())
                .setPostCodeFieldId(getRegisteredPostCodeFieldId())
                .setStreetFieldId(getRegisteredStreetFieldId())
                .setBuildingFieldId(getRegisteredBuildingFieldId())
                .setFlatFieldId(getRegisteredFlatFieldId())
                .setBlockFieldId(getRegisteredBlockFieldId())

                .setRegionFieldId(getRegisteredRegionKladrFieldId())
                .setCityKladrFieldId(getRegisteredCityKladrFieldId())
                .setStreetKladrFieldId(getRegisteredStreetKladrFieldId())
                .setBuildingKladrFieldId(getRegisteredBuildingKladrFieldId())
                .build(getContext());
    }

    /**
     * Only the key, meaningfulness and starting visibility are set here. Everything else is left
     * to SeriesNumberPassportField, which receives the context.
     */
    private SmartField<?> buildSeriesNumberPassportField()
    {
        SmartField<String> field = new SeriesNumberPassportField(getContext());
        field.setParameterKey(getSeriesNumberFieldId());
        field.setMeaningful(true);
        field.setVisible(isVisiblePassportFields);
        return field;
    }

    /**
     * Four validators run on the issue date. One checks the date on its own. The other three each
     * compare it with the birth date field, found by id at validation time, under one Age rule.
     * The birth date id must therefore resolve to a DateSmartField in the same form.
     */
    private SmartField<?> buildIssuedDatePassportField()
    {
        SmartField<Date> field = new InsuranceDateSmartField();
        field.setParameterKey(getIssuedDateFieldId());
        field.setMeaningful(true);
        field.setVisible(isVisiblePassportFields);
        field.setTitle(getContext().getString(R.string.tisdk_subject_issued_passport_title));
        field.setPlaceholder(getContext().getString(R.string.tisdk_subject_issued_passport_placeholder));
        field.setDescription(getContext().getString(R.string.tisdk_subject_issued_passport_description));
        field.getInfo().setRequiredField(true);
        field.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        field.getInfo().setFormatterName("date");
        field.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_subject_issued_passport_mask));
        field.getInfo().getMaskDescriptor().setMaskEnabled(true);
        field.addValidator(new IssueDatePassportValidator());
        field.addValidator(new CheckAgeValidator(getBirthDateFieldId(), CheckAgeValidator.Age.FOURTEEN));
        field.addValidator(new CheckAgeValidator(getBirthDateFieldId(), CheckAgeValidator.Age.TWENTY));
        field.addValidator(new CheckAgeValidator(getBirthDateFieldId(), CheckAgeValidator.Age.FORTY_FIVE));
        return field;
    }

    /**
     * Holds no state, so writeToParcel writes nothing and CREATOR returns a new instance.
     * Validation delegates to Subject.Companion.validateBirthDate with the field's Date, which may
     * be null when the field is empty.
     */
    private static class BirthDateValidator extends SmartValidator
    {
        @SuppressWarnings("WeakerAccess") public static final Creator<BirthDateValidator> CREATOR = new Creator<BirthDateValidator>() {
            @Override
            public BirthDateValidator createFromParcel(Parcel parcel)
            {
                return new BirthDateValidator();
            }

            @Override
            public BirthDateValidator[] newArray(int size)
            {
                return new BirthDateValidator[size];
            }
        };

        @Override
        protected boolean onValidate(SmartField<?> smartField)
        {
            return Subject.Companion.validateBirthDate(((DateSmartField) smartField).getValue());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {

        }

        public BirthDateValidator()
        {

        }

        @Override
        public int describeContents()
        {
            return 0;
        }
    }

    /**
     * Carries the birth date field id and an Age. Both go into the parcel in that order (string,
     * then serializable enum) and are read back in the same order by the Parcel constructor.
     * Changing one order without the other breaks restoration.
     */
    private static class CheckAgeValidator extends SmartValidator
    {
        private final String birthDateFieldId;
        private final Age age;

        CheckAgeValidator(String birthDateFieldId, Age age)
        {
            this.birthDateFieldId = birthDateFieldId;
            this.age = age;
        }

        enum Age
        {
            FOURTEEN,
            TWENTY,
            FORTY_FIVE
        }

        @Override
        protected boolean onValidate(SmartField<?> smartField)
        {
            // The birth date field is looked up on every validation, so a later edit to the birth
            // date is taken into account. The Contact check matching the stored Age then receives
            // the birth date and the issue date, in that order.
            Form form = smartField.getForm();
            DateSmartField otherField = (DateSmartField) form.findFieldById(0, birthDateFieldId);
            DateSmartField currentField = (DateSmartField) smartField;
            switch (age) {
                case FOURTEEN:
                    return Contact.Companion.validateFourteenAge(otherField.getValue(), currentField.getValue());
                case TWENTY:
                    return Contact.Companion.validateTwentyAge(otherField.getValue(), currentField.getValue());
                case FORTY_FIVE:
                    return Contact.Companion.validateFortyFiveAge(otherField.getValue(), currentField.getValue());
                default:
                    throw new IllegalStateException();
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeString(birthDateFieldId);
            parcel.writeSerializable(age);
        }

        CheckAgeValidator(Parcel parcel)
        {
            birthDateFieldId = parcel.readString();
            age = (Age) parcel.readSerializable();
        }

        @SuppressWarnings("unused")
        public static final Creator<CheckAgeValidator> CREATOR = new Creator<CheckAgeValidator>() {
            @Override
            public CheckAgeValidator createFromParcel(Parcel parcel)
            {
                return new CheckAgeValidator(parcel);
            }

            @Override
            public CheckAgeValidator[] newArray(final int size)
            {
                return new CheckAgeValidator[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

    }

    /**
     * Holds no state, like BirthDateValidator. Validation passes the field's Date, possibly null,
     * to Passport.Companion.validateDateIssue, and parcelling writes nothing.
     */
    private static class IssueDatePassportValidator extends SmartValidator
    {
        @Override
        protected boolean onValidate(SmartField<?> smartField)
        {
            return Passport.Companion.validateDateIssue(((DateSmartField) smartField).getValue());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {

        }

        public IssueDatePassportValidator()
        {
        }

        @SuppressWarnings("unused") public static final Parcelable.Creator<IssueDatePassportValidator> CREATOR
                = new Parcelable.Creator<IssueDatePassportValidator>() {
            @Override
            public IssueDatePassportValidator createFromParcel(Parcel parcel)
            {
                return new IssueDatePassportValidator();
            }

            @Override
            public IssueDatePassportValidator[] newArray(int i)
            {
                return new IssueDatePassportValidator[i];
            }
        };
    }

}
