/*
 * Assembles a composite address smart field: an optional hidden yes/no checkbox, one visible
 * suggestion-driven text input, and twelve hidden string children for city, settlement, post code,
 * street, building, flat, block and the KLADR ids. Children are never held as references; each
 * getter finds its child again through findFieldById, keyed by the id strings stored here. Those
 * ids must therefore be restored by fillByParcel in exactly the order writeToParcel writes them.
 * getAddress reads every child into an Address, updateValues copies an Address back into the
 * children, and AddressValidator decides whether the whole group is complete. AddressBuilder
 * collects the ids, calls the constructor, and then gives the composite its own parameter key.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemBuilder;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.PreqCheckboxSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.address.Address;

public class AddressField extends PreqStringSmartField {
    /**
     * Ids of the checkbox's two list items. Each item's value string matches its id.
     * getFieldToExpand compares the selected item's id with REG_IS_HOME_NO_ID.
     */
    public final static String REG_IS_HOME_YES_ID = "1";
    public final static String REG_IS_HOME_NO_ID = "0";

    /**
     * Parameter keys of the child fields. They are the only link between this composite and its
     * children, so every getter depends on them and both parcel methods must carry them.
     */
    private String stringFieldId;
    private String cityFieldId;
    private String populatedCenterFieldId;
    private String populatedCenterKladrFieldId;
    private String postCodeFieldId;
    private String streetFieldId;
    private String buildingFieldId;
    private String flatFieldId;
    private String blockFieldId;
    private String regionKladrFieldId;
    private String cityKladrFieldId;
    private String streetKladrFieldId;
    private String buildingKladrFieldId;
    private String regAddrIsHomeAddrFieldId;

    /**
     * Package-private, so callers go through AddressBuilder. Children are added in this order: the
     * checkbox if one is requested, then the visible input, then the hidden parts; the validator
     * is attached last. The title is set both on the composite and on the visible input.
     */
    AddressField(Context context, String title, String stringFieldId, String cityFieldId, String populatedCenterFieldId,
                 String postCodeFieldId, String streetFieldId, String buildingFieldId, String flatFieldId, String blockFieldId,
                 String regionKladrFieldId, String cityKladrFieldId, String populatedCenterKladrFieldId,
                 String streetKladrFieldId, String buildingKladrFieldId, String regAddrIsHomeAddrFieldId) {
        this.stringFieldId = stringFieldId;
        this.cityFieldId = cityFieldId;
        this.populatedCenterFieldId = populatedCenterFieldId;
        this.populatedCenterKladrFieldId = populatedCenterKladrFieldId;
        this.postCodeFieldId = postCodeFieldId;
        this.streetFieldId = streetFieldId;
        this.buildingFieldId = buildingFieldId;
        this.flatFieldId = flatFieldId;
        this.blockFieldId = blockFieldId;
        this.regionKladrFieldId = regionKladrFieldId;
        this.cityKladrFieldId = cityKladrFieldId;
        this.streetKladrFieldId = streetKladrFieldId;
        this.buildingKladrFieldId = buildingKladrFieldId;
        this.regAddrIsHomeAddrFieldId = regAddrIsHomeAddrFieldId;

        setTitle(title);

        setMeaningful(false);
        setSplitParameterValues(true);
        setShortValueMultiline(true);

        // The checkbox exists only when a key is given. getFieldToExpand treats a null result from
        // getRegAddrIsHomeAddrField as "no checkbox", so that path needs no extra flag.
        if (regAddrIsHomeAddrFieldId != null) {
            PreqCheckboxSmartField regAddrIsHomeAddrField = new PreqCheckboxSmartField();
            regAddrIsHomeAddrField.setParameterKey(regAddrIsHomeAddrFieldId);
            regAddrIsHomeAddrField.setMeaningful(true);
            regAddrIsHomeAddrField.setVisible(false);
            regAddrIsHomeAddrField.getInfo().setRequiredField(true);
            regAddrIsHomeAddrField.setTitle(context.getString(R.string.tisdk_subject_registered_is_home));
            // The two answers are prebuilt enabled items. The checkbox is marked meaningful and
            // required even though it starts hidden.
            regAddrIsHomeAddrField.setItems(Arrays.asList(
                    new ListItemBuilder().setEnable(true).setId(REG_IS_HOME_YES_ID).setValue("1").setTitle(context.getString(R.string.tisdk_subject_registered_is_home_yes)).build(),
                    new ListItemBuilder().setEnable(true).setId(REG_IS_HOME_NO_ID).setValue("0").setTitle(context.getString(R.string.tisdk_subject_registered_is_home_no)).build()
            ));
            addField(regAddrIsHomeAddrField);
        }

        // The only visible child and the one the user types into. Its key is stringFieldId, which
        // is distinct from the composite's own key set by AddressBuilder.
        PreqStringSmartField addressField = new PreqStringSmartField();
        addressField.setParameterKey(stringFieldId);
        addressField.setMeaningful(true);
        addressField.setVisible(true);
        addressField.setSuggestJoiner(" ");

        addressField.setTitle(title);
        addressField.setPlaceholder(context.getString(R.string.tisdk_subject_address_placeholder));
        addressField.setDescription(context.getString(R.string.tisdk_subject_address_description));

        // Each bind uses the same name on both sides. Together they list the thirteen extra
        // attributes attached to an address suggestion: five KLADR ids, the postal code, city,
        // settlement, street, building, flat, block and block type.
        List<AdditionalInfoBind> suggestMapping = new ArrayList<>();
        suggestMapping.add(new AdditionalInfoBind("region_kladr_id", "region_kladr_id"));
        suggestMapping.add(new AdditionalInfoBind("city_kladr_id", "city_kladr_id"));
        suggestMapping.add(new AdditionalInfoBind("settlement_kladr_id", "settlement_kladr_id"));
        suggestMapping.add(new AdditionalInfoBind("house_kladr_id", "house_kladr_id"));
        suggestMapping.add(new AdditionalInfoBind("street_kladr_id", "street_kladr_id"));
        suggestMapping.add(new AdditionalInfoBind("postal_code", "postal_code"));
        suggestMapping.add(new AdditionalInfoBind("city", "city"));
        suggestMapping.add(new AdditionalInfoBind("settlement", "settlement"));
        suggestMapping.add(new AdditionalInfoBind("street", "street"));
        suggestMapping.add(new AdditionalInfoBind("building", "building"));
        suggestMapping.add(new AdditionalInfoBind("flat", "flat"));
        suggestMapping.add(new AdditionalInfoBind("block", "block"));
        suggestMapping.add(new AdditionalInfoBind("block_type", "block_type"));

        // The suggest info is marked external with the additional info above. Together with
        // fill-by-suggest-only and the "address" provider name, this configures the input to be
        // driven by the address suggestion provider rather than free text.
        SuggestInfo.Builder suggestInfoBuilder = new SuggestInfo.Builder();
        suggestInfoBuilder.setAdditionalInfo(suggestMapping);
        suggestInfoBuilder.setExternal(true);
        addressField.setSuggestInfo(suggestInfoBuilder.build());
        addressField.setFillBySuggestOnly(true);
        addressField.getInfo().setRequiredField(true);
        // Text input with sentence capitalisation, applied only to the visible input.
        addressField.getInfo().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        addressField.getInfo().setSuggestsProviderName("address");

        addField(addressField);

        // The twelve hidden children below all follow one pattern: not meaningful, invisible and
        // required, each keyed by its own id. In the shown code they receive values only through
        // updateValues, and onValidate reads most of them.
        StringSmartField cityField = new StringSmartField();
        cityField.setParameterKey(cityFieldId);
        cityField.setMeaningful(false);
        cityField.setVisible(false);
        cityField.getInfo().setRequiredField(true);
        addField(cityField);

        StringSmartField populatedCenterField = new StringSmartField();
        populatedCenterField.setParameterKey(populatedCenterFieldId);
        populatedCenterField.setMeaningful(false);
        populatedCenterField.setVisible(false);
        populatedCenterField.getInfo().setRequiredField(true);
        addField(populatedCenterField);

        StringSmartField postCodeField = new StringSmartField();
        postCodeField.setParameterKey(postCodeFieldId);
        postCodeField.setMeaningful(false);
        postCodeField.setVisible(false);
        postCodeField.getInfo().setRequiredField(true);
        addField(postCodeField);

        StringSmartField streetField = new StringSmartField();
        streetField.setParameterKey(streetFieldId);
        streetField.setMeaningful(false);
        streetField.setVisible(false);
        streetField.getInfo().setRequiredField(true);
        addField(streetField);

        StringSmartField buildingField = new StringSmartField();
        buildingField.setParameterKey(buildingFieldId);
        buildingField.setMeaningful(false);
        buildingField.setVisible(false);
        buildingField.getInfo().setRequiredField(true);
        addField(buildingField);

        StringSmartField flatField = new StringSmartField();
        flatField.setParameterKey(flatFieldId);
        flatField.setMeaningful(false);
        flatField.setVisible(false);
        flatField.getInfo().setRequiredField(true);
        addField(flatField);

        StringSmartField blockField = new StringSmartField();
        blockField.setParameterKey(blockFieldId);
        blockField.setMeaningful(false);
        blockField.setVisible(false);
        blockField.getInfo().setRequiredField(true);
        addField(blockField);

        StringSmartField regionKladrField = new StringSmartField();
        regionKladrField.setParameterKey(regionKladrFieldId);
        regionKladrField.setMeaningful(false);
        regionKladrField.setVisible(false);
        regionKladrField.getInfo().setRequiredField(true);
        addField(regionKladrField);

        StringSmartField cityKladrField = new StringSmartField();
        cityKladrField.setParameterKey(cityKladrFieldId);
        cityKladrField.setMeaningful(false);
        cityKladrField.setVisible(false);
        cityKladrField.getInfo().setRequiredField(true);
        addField(cityKladrField);

        StringSmartField populatedCenterKladrField = new StringSmartField();
        populatedCenterKladrField.setParameterKey(populatedCenterKladrFieldId);
        populatedCenterKladrField.setMeaningful(false);
        populatedCenterKladrField.setVisible(false);
        populatedCenterKladrField.getInfo().setRequiredField(true);
        addField(populatedCenterKladrField);

        StringSmartField streetKladrField = new StringSmartField();
        streetKladrField.setParameterKey(streetKladrFieldId);
        streetKladrField.setMeaningful(false);
        streetKladrField.setVisible(false);
        streetKladrField.getInfo().setRequiredField(true);
        addField(streetKladrField);

        StringSmartField buildingKladrField = new StringSmartField();
        buildingKladrField.setParameterKey(buildingKladrFieldId);
        buildingKladrField.setMeaningful(false);
        buildingKladrField.setVisible(false);
        buildingKladrField.getInfo().setRequiredField(true);
        addField(buildingKladrField);

        // The validator runs against the composite itself, which is why onValidate can cast its
        // argument to AddressField.
        addValidator(new AddressValidator());
    }

    /**
     * Used when restoring from a parcel. All ids stay null until fillByParcel assigns them, so no
     * getter should be called on an instance built this way before that.
     */
    public AddressField() {
    }

    @Override
    public void fillByParcel(Parcel in) {
        // The superclass state is read first, matching writeToParcel. The fourteen ids must then
        // be read in the same sequence they were written; adding or reordering one here requires
        // the same change in writeToParcel, otherwise every later id shifts into the wrong field.
        super.fillByParcel(in);
        stringFieldId = in.readString();
        cityFieldId = in.readString();
        populatedCenterFieldId = in.readString();
        postCodeFieldId = in.readString();
        streetFieldId = in.readString();
        buildingFieldId = in.readString();
        flatFieldId = in.readString();
        blockFieldId = in.readString();
        regionKladrFieldId = in.readString();
        cityKladrFieldId = in.readString();
        populatedCenterKladrFieldId = in.readString();
        streetKladrFieldId = in.readString();
        buildingKladrFieldId = in.readString();
        regAddrIsHomeAddrFieldId = in.readString();
    }

    /**
     * Argument order follows the Address constructor, not the order of the fields here. The region
     * KLADR value comes from getKladrField, and the populated-centre pair comes last.
     */
    public Address getAddress(Address.Type type) {
        return new Address(type,
                getAddressField().getValue(), // String address
                getKladrField().getValue(), // String region kladr
                getCityKladrField().getValue(), // String city kladr
                getStreetKladrField().getValue(), // String street kladr
                getBuildingKladrField().getValue(), // String house kladr
                getCityField().getValue(), // String city
                getPostCodeField().getValue(), // String postCode
                getStreetField().getValue(), // String street
                getBuildingField().getValue(), // String building
                getFlatField().getValue(), // String flat
                getBlockField().getValue(), // String block
                getPopulatedCenterField().getValue(), // String populatedCenter
                getPopulatedCenterKladrField().getValue() // String populatedCenterKladr

        );
    }

    /**
     * Like the getters below, this looks the child up by key and casts it without a check. The
     * types are correct because the constructor created each key with a matching field class.
     */
    StringSmartField getAddressField() {
        return (StringSmartField) findFieldById(0, stringFieldId);
    }

    public StringSmartField getBlockField() {
        return (StringSmartField) findFieldById(0, blockFieldId);
    }

    public StringSmartField getBuildingField() {
        return (StringSmartField) findFieldById(0, buildingFieldId);
    }

    public StringSmartField getBuildingKladrField() {
        return (StringSmartField) findFieldById(0, buildingKladrFieldId);
    }

    public StringSmartField getCityField() {
        return (StringSmartField) findFieldById(0, cityFieldId);
    }

    public StringSmartField getCityKladrField() {
        return (StringSmartField) findFieldById(0, cityKladrFieldId);
    }

    public SmartField getFieldToExpand() {
        // Chooses which child to open. With the checkbox present and "0" selected, the address
        // input is returned. With the checkbox present and nothing or "1" selected, the checkbox
        // itself is returned. Without the checkbox, the address input is returned.
        PreqCheckboxSmartField regIsHome = getRegAddrIsHomeAddrField();
        if (regIsHome != null) {
            ListItem regIsHomeValue = regIsHome.getValue();
            if (regIsHomeValue != null && AddressField.REG_IS_HOME_NO_ID.equals(regIsHomeValue.getId())) {
                return getAddressField();
            }
            return regIsHome;
        }
        return getAddressField();
    }

    public StringSmartField getFlatField() {
        return (StringSmartField) findFieldById(0, flatFieldId);
    }

    /**
     * Returns the child keyed by regionKladrFieldId; this is the region KLADR field, not a generic
     * KLADR one.
     */
    public StringSmartField getKladrField() {
        return (StringSmartField) findFieldById(0, regionKladrFieldId);
    }

    public StringSmartField getPopulatedCenterField() {
        return (StringSmartField) findFieldById(0, populatedCenterFieldId);
    }

    public StringSmartField getPopulatedCenterKladrField() {
        return (StringSmartField) findFieldById(0, populatedCenterKladrFieldId);
    }

    public StringSmartField getPostCodeField() {
        return (StringSmartField) findFieldById(0, postCodeFieldId);
    }

    public PreqCheckboxSmartField getRegAddrIsHomeAddrField() {
        return (PreqCheckboxSmartField) findFieldById(0, regAddrIsHomeAddrFieldId);
    }

    public StringSmartField getStreetField() {
        return (StringSmartField) findFieldById(0, streetFieldId);
    }

    public StringSmartField getStreetKladrField() {
        return (StringSmartField) findFieldById(0, streetKladrFieldId);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void updateValues(Address address) {
        // Copies every part of the address into its child, including the populated-centre pair.
        // The checkbox is not touched.
        getAddressField().updateValue(address.getAddress());

        getKladrField().updateValue(address.getRegionKladr());
        getCityKladrField().updateValue(address.getCityKladr());
        getStreetKladrField().updateValue(address.getStreetKladr());
        getBuildingKladrField().updateValue(address.getBuildingKladr());

        getCityField().updateValue(address.getCity());
        getPostCodeField().updateValue(address.getPostCode());
        getStreetField().updateValue(address.getStreet());
        getBuildingField().updateValue(address.getBuilding());
        getFlatField().updateValue(address.getFlat());
        getBlockField().updateValue(address.getBlock());

        getPopulatedCenterField().updateValue(address.getPopulatedCenter());
        getPopulatedCenterKladrField().updateValue(address.getPopulatedCenterKladr());

        // Runs after all children hold their new values, so the composite's short summary is
        // rebuilt from the complete address.
        updateShortView(true);
    }

    @Override
    public void writeToParcel(Parcel dest) {
        // Must mirror fillByParcel exactly: superclass state first, then the fourteen ids in the
        // same order.
        super.writeToParcel(dest);
        dest.writeString(stringFieldId);
        dest.writeString(cityFieldId);
        dest.writeString(populatedCenterFieldId);
        dest.writeString(postCodeFieldId);
        dest.writeString(streetFieldId);
        dest.writeString(buildingFieldId);
        dest.writeString(flatFieldId);
        dest.writeString(blockFieldId);
        dest.writeString(regionKladrFieldId);
        dest.writeString(cityKladrFieldId);
        dest.writeString(populatedCenterKladrFieldId);
        dest.writeString(streetKladrFieldId);
        dest.writeString(buildingKladrFieldId);
        dest.writeString(regAddrIsHomeAddrFieldId);
    }

    /**
     * Has no fields, so CREATOR just builds a fresh instance and writeToParcel writes nothing.
     */
    private static class AddressValidator extends SmartValidator {

        public static final Parcelable.Creator<AddressValidator> CREATOR =
                new Parcelable.Creator<AddressValidator>() {

                    @Override
                    public AddressValidator createFromParcel(Parcel source) {
                        return new AddressValidator();
                    }

                    @Override
                    public AddressValidator[] newArray(int size) {
                        return new AddressValidator[size];
                    }

                };

        @Override
        protected boolean onValidate(SmartField<?> field) {
            // The address text, street, building, post code, region KLADR and street KLADR must
            // all pass validateAddress. City or settlement must pass, and city KLADR or settlement
            // KLADR must pass. Flat, block and building KLADR are not checked. For example, an
            // empty city with a valid settlement and settlement KLADR still passes those two
            // clauses.
            AddressField addressField = (AddressField) field;
            return Address.Companion.validateAddress(addressField.getAddressField().getValue())
                    && (Address.Companion.validateAddress(addressField.getCityField().getValue())
                    || Address.Companion.validateAddress(addressField.getPopulatedCenterField().getValue()))
                    && Address.Companion.validateAddress(addressField.getStreetField().getValue())
                    && Address.Companion.validateAddress(addressField.getBuildingField().getValue())
                    && Address.Companion.validateAddress(addressField.getPostCodeField().getValue())
                    && (Address.Companion.validateAddress(addressField.getCityKladrField().getValue())
                    || Address.Companion.validateAddress(addressField.getPopulatedCenterKladrField().getValue()))
                    && Address.Companion.validateAddress(addressField.getKladrField().getValue())
                    && Address.Companion.validateAddress(addressField.getStreetKladrField().getValue());
        }

        @Override
        public int describeContents() {
            // No special parcel content such as file descriptors, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

    }

    /**
     * Gathers the child ids and the title before construction. Only build and setTitle are public;
     * the id setters are package-private. Ids left unset stay null, and a null
     * regAddrIsHomeAddrFieldId means no checkbox is created.
     */
    public static class AddressBuilder {

        /**
         * addressFieldId keys the composite itself, while stringFieldId keys its visible input
         * child.
         */
        private String title;
        private String addressFieldId;
        private String stringFieldId;
        private String cityFieldId;
        private String populatedCenterFieldId;
        private String postCodeFieldId;
        private String streetFieldId;
        private String buildingFieldId;
        private String flatFieldId;
        private String blockFieldId;
        private String regionFieldId;
        private String cityKladrFieldId;
        private String streetKladrFieldId;
        private String buildingKladrFieldId;
        private String populatedCenterKladrFieldId;
        private String regAddrIsHomeAddrFieldId;

        public SmartField<?> build(Context context) {
            // Arguments are positional and must match the constructor's order. regionFieldId fills
            // the region KLADR slot, and populatedCenterKladrFieldId comes before the street and
            // building KLADR ids.
            SmartField<String> field = new AddressField(context, title, stringFieldId, cityFieldId, populatedCenterFieldId, postCodeFieldId,
                    streetFieldId, buildingFieldId, flatFieldId, blockFieldId, regionFieldId, cityKladrFieldId,
                    populatedCenterKladrFieldId, streetKladrFieldId, buildingKladrFieldId, regAddrIsHomeAddrFieldId);
            // The composite's own key is applied after construction, because the constructor only
            // receives child keys.
            field.setParameterKey(addressFieldId);
            return field;
        }

        AddressBuilder setAddressFieldId(String addressFieldId) {
            this.addressFieldId = addressFieldId;
            return this;
        }

        AddressBuilder setBlockFieldId(String blockFieldId) {
            this.blockFieldId = blockFieldId;
            return this;
        }

        AddressBuilder setBuildingFieldId(String buildingFieldId) {
            this.buildingFieldId = buildingFieldId;
            return this;
        }

        AddressBuilder setBuildingKladrFieldId(String buildingKladrFieldId) {
            this.buildingKladrFieldId = buildingKladrFieldId;
            return this;
        }

        AddressBuilder setCityFieldId(String cityFieldId) {
            this.cityFieldId = cityFieldId;
            return this;
        }

        AddressBuilder setCityKladrFieldId(String cityKladrFieldId) {
            this.cityKladrFieldId = cityKladrFieldId;
            return this;
        }

        AddressBuilder setFlatFieldId(String flatFieldId) {
            this.flatFieldId = flatFieldId;
            return this;
        }

        AddressBuilder setPopulatedCenterFieldId(String populatedCenterFieldId) {
            this.populatedCenterFieldId = populatedCenterFieldId;
            return this;
        }

        AddressBuilder setPopulatedCenterKladrFieldId(String populatedCenterKladrFieldId) {
            this.populatedCenterKladrFieldId = populatedCenterKladrFieldId;
            return this;
        }

        AddressBuilder setPostCodeFieldId(String postCodeFieldId) {
            this.postCodeFieldId = postCodeFieldId;
            return this;
        }

        AddressBuilder setRegAddrIsHomeAddrFieldId(String regAddrIsHomeAddrFieldId) {
            this.regAddrIsHomeAddrFieldId = regAddrIsHomeAddrFieldId;
            return this;
        }

        AddressBuilder setRegionFieldId(String regionFieldId) {
            this.regionFieldId = regionFieldId;
            return this;
        }

        AddressBuilder setStreetFieldId(String streetFieldId) {
            this.streetFieldId = streetFieldId;
            return this;
        }

        AddressBuilder setStreetKladrFieldId(String streetKladrFieldId) {
            this.streetKladrFieldId = streetKladrFieldId;
            return this;
        }

        AddressBuilder setStringFieldId(String stringFieldId) {
            this.stringFieldId = stringFieldId;
            return this;
        }

        public AddressBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
