/*
 * Edits a Russian vehicle registration certificate through a form loaded from
 * smartfields/ru/vehicle_certificate.json, with the base editor class calling the overrides.
 * bindFields binds each form field by key. fillFields copies a loaded RuVehicleSertificate into
 * the fields: its vehicle, engine, vehicle passport, owner and address. buildDocument reads them
 * back into a new certificate with the same uid. Most values are strings passed through unchanged;
 * the year and the category are the two that are converted, the year between Integer and text and
 * the category between a code and a list selection.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.vehiclecertificate;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuVehicleSertificate;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.ListField;

/**
 * Активити для редактирования документа "Свидетельство о регистрации ТС"
 */
public class SmartEditorVehicleCertificate extends SmartEditorBaseActivity {

    /**
     * Each field is null until bindFields assigns it, and every other override uses them
     * unguarded.
     */
    private SmartField<String> vehicleType;
    private SmartField<String> brandModel;
    private SmartField<String> year;
    private SmartField<String> engineModel;
    private SmartField<String> engineNumber;
    private SmartField<String> chassis;
    private SmartField<String> body;
    private SmartField<String> color;
    /**
     * This is a list field. fillFields picks an item by position from the stored code, and
     * buildDocument stores the selected item's key parsed as an Integer.
     */
    private ListField categoryField;
    private SmartField<String> enginePower;
    private SmartField<String> engineCapacity;
    private SmartField<String> maxWeight;
    private SmartField<String> emptyWeight;

    /**
     * These are the series and number of the vehicle passport. fillFields reads them through
     * getters, and buildDocument writes them straight to its members.
     */
    private SmartField<String> tsSeries;
    private SmartField<String> tsNumber;

    /**
     * The owner field is bound to the asset key "name", which is separate from "document_name".
     */
    private SmartField<String> owner;
    private SmartField<String> region;
    private SmartField<String> district;
    private SmartField<String> locality;
    private SmartField<String> street;
    private SmartField<String> house;
    private SmartField<String> housing;
    private SmartField<String> apartment;

    private SmartField<String> notes;


    private SmartField<String> documentName;
    private ScansField documentScans;

    private SmartField<String> seriesNumber;
    private SmartField<String> registerSign;
    private SmartField<String> vinCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_vehicle_sertificate_name_default_value);
    }

    @Override
    protected final String getJsonAssetPath() {
        return "smartfields/ru/vehicle_certificate.json";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void bindFields() {
        // Keys must match field ids in the vehicle certificate asset, and each lookup is cast
        // unchecked to the member's type.
        documentName = SmartField.findField("document_name");
        documentScans = SmartField.findField("document_scans");

        seriesNumber = SmartField.findField("series_number");
        registerSign = SmartField.findField("register_sign");
        vinCode = SmartField.findField("vin_code");

        brandModel = SmartField.findField("brand_model");
        vehicleType = SmartField.findField("type_ts");
        year = SmartField.findField("year_of_issue");
        engineModel = SmartField.findField("engine_model");
        engineNumber = SmartField.findField("engine_number");
        chassis = SmartField.findField("chassis");
        body = SmartField.findField("carcase");
        color = SmartField.findField("color");
        categoryField = SmartField.findField("category_ts");
        enginePower = SmartField.findField("engine_power");
        engineCapacity = SmartField.findField("engine_working_volume");
        maxWeight = SmartField.findField("permissible_gross_weight");
        emptyWeight = SmartField.findField("no_load_weight");

        tsSeries = SmartField.findField("ts_series");
        tsNumber = SmartField.findField("ts_number");

        owner = SmartField.findField("name");
        region = SmartField.findField("region");
        district = SmartField.findField("district");
        locality = SmartField.findField("inhabited_locality");
        street = SmartField.findField("street");
        house = SmartField.findField("house");
        housing = SmartField.findField("housing");
        apartment = SmartField.findField("apartment");

        notes = SmartField.findField("notes");

        // The form starts with the default name, which stays unless fillFields finds a stored
        // name.
        documentName.setValue(getString(R.string.ru_vehicle_sertificate_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        RuVehicleSertificate document = new RuVehicleSertificate();
        document.name = getString(R.string.ru_vehicle_sertificate_name_default_value);
        return document;
    }

    @Override
    protected final void updateScanCount(Document document) {
        // The scans field shows the size of the document's scans list.
        documentScans.setScanCount(document.scans.size());
    }

    @Override
    protected final void fillFields(Document _document) {
        RuVehicleSertificate document = (RuVehicleSertificate) _document;

        // A null stored name keeps the default that bindFields put in the form.
        if (document.name != null)
            documentName.setValue(document.name);

        seriesNumber.setValue(document.serialAndNumber);
        registerSign.setValue(document.vehicle.sign);
        vinCode.setValue(document.vehicle.vin);

        brandModel.setValue(document.vehicle.makeAndModel);
        vehicleType.setValue(document.vehicle.type);

        // The year is stored as an Integer, so 2015 becomes the text "2015"; with no year, the
        // field keeps its current text.
        if(document.vehicle.year != null) {
            year.setValue(document.vehicle.year.toString());
        }

        engineModel.setValue(document.vehicle.engine.model);
        engineNumber.setValue(document.vehicle.engine.number);

        chassis.setValue(document.vehicle.chassis);
        body.setValue(document.vehicle.body);
        color.setValue(document.vehicle.color);
        // The code is used as a list index, so code 0 selects the first item. It must lie within
        // the item list's bounds, or get throws IndexOutOfBoundsException.
        if (document.vehicle.categoryCode != null) {
            categoryField.setSelectedItem(categoryField.getItems().get(document.vehicle.categoryCode));
        }

        enginePower.setValue(document.vehicle.engine.power);
        engineCapacity.setValue(document.vehicle.engine.capacity);
        maxWeight.setValue(document.vehicle.maxWeight);
        emptyWeight.setValue(document.vehicle.emptyWeight);

        // The vehicle passport values are read through getters here, while buildDocument assigns
        // serial and number directly.
        tsSeries.setValue(document.vehicle.passport.getSerial());
        tsNumber.setValue(document.vehicle.passport.getNumber());

        owner.setValue(document.owner);
        region.setValue(document.residence.region);
        district.setValue(document.residence.district);
        locality.setValue(document.residence.point);
        street.setValue(document.residence.street);
        house.setValue(document.residence.building);
        housing.setValue(document.residence.corpus);
        apartment.setValue(document.residence.apartment);
        notes.setValue(document.notes);
    }

    @Override
    protected final Document buildDocument(Document _document) {
        // The new certificate keeps the source's uid, so it stands for the same document; members
        // not set below keep their constructor values.
        RuVehicleSertificate document = new RuVehicleSertificate(_document.getUid());
        document.name = documentName.getValue();
        document.serialAndNumber = seriesNumber.getValue();
        document.vehicle.sign = registerSign.getValue();
        document.vehicle.vin = vinCode.getValue();
        document.vehicle.makeAndModel = brandModel.getValue();
        document.vehicle.type = vehicleType.getValue();

        // Integer.valueOf turns "2015" into 2015. Text that is not a whole number, including an
        // empty string, throws NumberFormatException, and a null value leaves the year at its
        // constructor value.
        if (year.getValue() != null) {
            document.vehicle.year = Integer.valueOf(year.getValue());
        }

        document.vehicle.engine.model = engineModel.getValue();
        document.vehicle.engine.number = engineNumber.getValue();

        document.vehicle.chassis = chassis.getValue();
        document.vehicle.body = body.getValue();
        document.vehicle.color = color.getValue();

        // The selected item's key, for example "3", becomes categoryCode 3; with no selection, the
        // code keeps its constructor value.
        if (categoryField.getSelectedItem() != null) {
            document.vehicle.categoryCode = Integer.valueOf(categoryField.getSelectedItem().getKey());
        }

        document.vehicle.engine.power = enginePower.getValue();
        document.vehicle.engine.capacity = engineCapacity.getValue();
        document.vehicle.maxWeight = maxWeight.getValue();
        document.vehicle.emptyWeight = emptyWeight.getValue();

        document.vehicle.passport.serial = tsSeries.getValue();
        document.vehicle.passport.number = tsNumber.getValue();

        // The owner's name and address come from their form fields one by one, with the locality
        // stored in residence.point.
        document.owner = owner.getValue();

        document.residence.region = region.getValue();
        document.residence.district = district.getValue();
        document.residence.point = locality.getValue();
        document.residence.street = street.getValue();
        document.residence.building = house.getValue();
        document.residence.corpus = housing.getValue();
        document.residence.apartment = apartment.getValue();
        // Notes are copied as they are, like the other free-text fields.
        document.notes = notes.getValue();
        return document;
    }

}
