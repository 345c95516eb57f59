/*
 * Moves a Russian vehicle certificate between the edit form and a RuVehicleSertificate object.
 * Both createDocumentFromText and updateDocument begin with initViews, which binds every field,
 * fills the category choices and links some elements. updateDocument copies the document into the
 * views, skipping any groups whose nested object is null. createDocumentFromText builds a document
 * from dpLine and then overwrites its fields with the view contents, creating missing nested
 * objects first. createDocument makes a named blank document without touching the views.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Date;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuVehicleSertificate;
import me.gardavia.legacy.main.data.constant.ActivityConstants;
import me.gardavia.legacy.main.data.internal.Engine;
import me.gardavia.legacy.main.data.internal.Residence;
import me.gardavia.legacy.main.data.internal.Vehicle;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditYearElement;

/**
 * Binds the Russian vehicle certificate edit form to RuVehicleSertificate. updateDocument copies a
 * document into the views, and createDocumentFromText copies the views back into a document.
 */
public class EditRuVehicleCertificateHelper extends EditDocumentHelper {
    /**
     * Every field below is package-visible so the matching view injector can assign it; each stays
     * null until initViews runs.
     */
    @InjectView(R.id.serial_and_number) EditDocumentElement mSerialAndNumberElement;

    @InjectView(R.id.registration_sign) EditDocumentElement mRegistrationSignElement;
    @InjectView(R.id.vin_code) EditDocumentElement mVinCodeElement;
    @InjectView(R.id.vehicle_model) EditDocumentElement mModelElement;
    /**
     * Holds a full date, but only the year part is stored on the document.
     */
    @InjectView(R.id.year) EditYearElement mYearElement;

    @InjectView(R.id.engine_model) EditDocumentElement mEngineModelElement;
    @InjectView(R.id.chassis) EditDocumentElement mChassisElement;
    @InjectView(R.id.body) EditDocumentElement mBodyElement;
    @InjectView(R.id.vehicle_type) EditDocumentElement mVehicleTypeElement;
    /**
     * Its selection is stored as a position in the list of values set in initViews, not as text.
     */
    @InjectView(R.id.vehicle_category) ClickablePickItemElement mVehicleCategoryElement;

    @InjectView(R.id.engine_number) EditDocumentElement mEngineNumberElement;
    @InjectView(R.id.vehicle_color) EditDocumentElement mVehicleColorElement;
    @InjectView(R.id.engine_power) EditDocumentElement mEnginePowerElement;
    @InjectView(R.id.engine_capacity) EditDocumentElement mEngineCapacityElement;

    @InjectView(R.id.vehicle_passport_serial) EditDocumentElement mVehiclePassportSerial;
    @InjectView(R.id.vehicle_passport_number) EditDocumentElement mVehiclePassportNumber;
    @InjectView(R.id.max_weight) EditDocumentElement mMaxWeight;
    @InjectView(R.id.empty_weight) EditDocumentElement mEmptyWeight;

    @InjectView(R.id.owner_full_name) EditDocumentElement mOwnerFullName;
    @InjectView(R.id.owner_region) EditDocumentElement mOwnerRegion;
    @InjectView(R.id.owner_district) EditDocumentElement mOwnerDistrict;
    @InjectView(R.id.owner_point) EditDocumentElement mOwnerPoint;
    @InjectView(R.id.owner_street) EditDocumentElement mOwnerStreet;
    @InjectView(R.id.owner_building) EditDocumentElement mOwnerBuilding;
    @InjectView(R.id.owner_corpus) EditDocumentElement mOwnerCorpus;
    @InjectView(R.id.owner_apartment) EditDocumentElement mOwnerApartment;

    @InjectView(R.id.notes) EditDocumentElement mNotesElement;

    /**
     * Fixes the country for this helper to Russia in the parent.
     */
    public EditRuVehicleCertificateHelper() {
        super(Country2.Russia);
    }

    /**
     * Returns a blank certificate whose name is the localized default string. It needs only the
     * view's resources, not the injected fields.
     */
    @Override
    public final Document createDocument(ViewGroup view) {
        RuVehicleSertificate doc = new RuVehicleSertificate();
        doc.name = view.getResources().getString(R.string.ru_vehicle_sertificate_name_default_value);
        return doc;
    }

    /**
     * Starts from whatever RuVehicleSertificate builds out of dpLine, then replaces the
     * form-backed fields with the current view contents. Fields the form does not cover keep their
     * values from dpLine.
     */
    @Override
    public final Document createDocumentFromText(ViewGroup view, String dpLine) {
        initViews(view);

        // The name helper gets the default name resource as well, for the case where the user
        // leaves the name blank.
        RuVehicleSertificate doc = new RuVehicleSertificate(dpLine);
        EditDocumentUtils.fillDocumentName(mDocumentNameElement, doc, R.string.ru_vehicle_sertificate_name_default_value);
        // Scans are added to the list the constructor created, not assigned, so any scans already
        // there stay in front of the initial ones.
        doc.scans.addAll(mDocumentScansElement.getInitialScans());

        doc.serialAndNumber = mSerialAndNumberElement.getTextString();

        doc.notes = mNotesElement.getTextString();
        doc.owner = mOwnerFullName.getTextString();

        //vehicle
        if (doc.vehicle == null) doc.vehicle = new Vehicle();
        doc.vehicle.sign = mRegistrationSignElement.getTextString();
        doc.vehicle.vin = mVinCodeElement.getTextString();
        doc.vehicle.makeAndModel = mModelElement.getTextString();
        // A null date means no year was chosen; the year then stays as dpLine set it. For example,
        // any date in 2015 stores 2015.
        Date d = mYearElement.getDate();
        if (d != null) doc.vehicle.year = DateUtils.getYear(d);

        doc.vehicle.chassis = mChassisElement.getTextString();
        doc.vehicle.body = mBodyElement.getTextString();
        doc.vehicle.type = mVehicleTypeElement.getTextString();
        // Stores the selected position; updateDocument restores it with setValueIndex against the
        // same list order.
        doc.vehicle.categoryCode = mVehicleCategoryElement.getValueIndex();
        doc.vehicle.color = mVehicleColorElement.getTextString();

        //engine
        if (doc.vehicle.engine == null) doc.vehicle.engine = new Engine();
        doc.vehicle.engine.model = mEngineModelElement.getTextString();
        doc.vehicle.engine.number = mEngineNumberElement.getTextString();
        doc.vehicle.engine.power = mEnginePowerElement.getTextString();
        doc.vehicle.engine.capacity = mEngineCapacityElement.getTextString();

        //passport
        if (doc.vehicle.passport == null) doc.vehicle.passport = new Vehicle.Passport();
        doc.vehicle.passport.serial = mVehiclePassportSerial.getTextString();
        doc.vehicle.passport.number = mVehiclePassportNumber.getTextString();

        doc.vehicle.maxWeight = mMaxWeight.getTextString();
        doc.vehicle.emptyWeight = mEmptyWeight.getTextString();

        //residence
        if (doc.residence == null) doc.residence = new Residence();
        doc.residence.region = mOwnerRegion.getTextString();
        doc.residence.district = mOwnerDistrict.getTextString();
        doc.residence.point = mOwnerPoint.getTextString();
        doc.residence.street = mOwnerStreet.getTextString();
        doc.residence.building = mOwnerBuilding.getTextString();
        doc.residence.corpus = mOwnerCorpus.getTextString();
        doc.residence.apartment = mOwnerApartment.getTextString();

        return doc;
    }

    /**
     * The cast throws ClassCastException for any other document type, so callers must pass a
     * RuVehicleSertificate.
     */
    @Override
    public final void updateDocument(ViewGroup view, Document doc, boolean isNewDocument) {
        RuVehicleSertificate document = (RuVehicleSertificate) doc;
        initViews(view);
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mSerialAndNumberElement.setText(document.serialAndNumber);

        mNotesElement.setText(document.notes);
        mOwnerFullName.setText(document.owner);
        // When vehicle is null, none of the vehicle, engine, passport or weight views are set, so
        // they keep their previous content.
        if (document.vehicle != null){
            mRegistrationSignElement.setText(document.vehicle.sign);
            mVinCodeElement.setText(document.vehicle.vin);
            mModelElement.setText(document.vehicle.makeAndModel);
            // A null year leaves the picker unchanged. A stored year, such as 2010, becomes a date
            // in 2010 built from it with 1 and 1 as the other parts, and createDocumentFromText
            // reads back only that year.
            if (document.vehicle.year != null) {
                mYearElement.setDate(DateUtils.createDate(document.vehicle.year,1,1));
            }
            mChassisElement.setText(document.vehicle.chassis);
            mBodyElement.setText(document.vehicle.body);
            mVehicleTypeElement.setText(document.vehicle.type);
            // This works only because initViews has already filled the category values, so the
            // stored index has an entry to point at.
            mVehicleCategoryElement.setValueIndex(document.vehicle.categoryCode);
            mVehicleColorElement.setText(document.vehicle.color);

            // Engine and passport are checked separately because each may be null even when
            // vehicle is not.
            if (document.vehicle.engine != null) {
                mEngineModelElement.setText(document.vehicle.engine.model);
                mEngineNumberElement.setText(document.vehicle.engine.number);
                mEnginePowerElement.setText(document.vehicle.engine.power);
                mEngineCapacityElement.setText(document.vehicle.engine.capacity);
            }

            if (document.vehicle.passport != null){
                mVehiclePassportSerial.setText(document.vehicle.passport.serial);
                mVehiclePassportNumber.setText(document.vehicle.passport.number);
            }

            mMaxWeight.setText(document.vehicle.maxWeight);
            mEmptyWeight.setText(document.vehicle.emptyWeight);
        }

        // Residence is independent of vehicle, so the owner address fills even when vehicle is
        // null.
        if (document.residence != null) {
            mOwnerRegion.setText(document.residence.region);
            mOwnerDistrict.setText(document.residence.district);
            mOwnerPoint.setText(document.residence.point);
            mOwnerStreet.setText(document.residence.street);
            mOwnerBuilding.setText(document.residence.building);
            mOwnerCorpus.setText(document.residence.corpus);
            mOwnerApartment.setText(document.residence.apartment);
        }
    }

    /**
     * Safe to call more than once: each call rebinds the fields and resets the category values and
     * links on the given view.
     */
    @Override
    protected final void initViews(ViewGroup view) {
        super.initViews(view);
        // Injection must follow super.initViews and come before the lines below, which dereference
        // the injected fields.
        ButterKnife.inject(this, view);

        // The stored categoryCode is an index into this list order, so reordering Vehicle.Category
        // strings changes the meaning of saved documents. This runs on every initViews call, so
        // the values are always set before updateDocument calls setValueIndex.
        mVehicleCategoryElement.setValues(Vehicle.Category.getStrings().toArray(ActivityConstants.EMPTY_STRING_ARRAY));

        // Both links use fields set by the injection just above, so moving them earlier would
        // dereference null.
        EditDocumentUtils.linkElements(mDocumentNameElement, mSerialAndNumberElement);
        EditDocumentUtils.linkPickElement(mVehicleCategoryElement, mEnginePowerElement);
    }
}
