/*
 * Connects the Russian vehicle certificate form's views to the helper's fields, and disconnects
 * them again. inject first lets the parent injector set the shared fields. It then finds each form
 * view by its resource id inside source and casts it to the field's declared type. reset also runs
 * the parent first and then nulls every field it set, so the helper must not touch these fields
 * after reset until inject runs again.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditYearElement;

/**
 * The bound on T lets this injector serve the helper and any subclass, with the parent injector
 * receiving the same target.
 */
public class EditRuVehicleCertificateHelper$$ViewInjector<T extends EditRuVehicleCertificateHelper> extends EditDocumentHelper$$ViewInjector<T> {
  /**
   * Each view is required: if an id is missing from source, findRequiredView fails with an error
   * naming the field in the description string. A view of the wrong class makes castView fail the
   * same way, so layout and field types must stay in step.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Runs first so the inherited document name and scans elements are set before this class's
    // fields, matching the order the helper expects.
    super.inject(finder, target, source);

    // One local is reused for every lookup; it only carries the found view to the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mSerialAndNumberElement'");
    target.mSerialAndNumberElement = (EditDocumentElement) finder.castView(view, R.id.serial_and_number, "field 'mSerialAndNumberElement'");
    view = finder.findRequiredView(source, R.id.registration_sign, "field 'mRegistrationSignElement'");
    target.mRegistrationSignElement = (EditDocumentElement) finder.castView(view, R.id.registration_sign, "field 'mRegistrationSignElement'");
    view = finder.findRequiredView(source, R.id.vin_code, "field 'mVinCodeElement'");
    target.mVinCodeElement = (EditDocumentElement) finder.castView(view, R.id.vin_code, "field 'mVinCodeElement'");
    view = finder.findRequiredView(source, R.id.vehicle_model, "field 'mModelElement'");
    target.mModelElement = (EditDocumentElement) finder.castView(view, R.id.vehicle_model, "field 'mModelElement'");
    // The year field is the only one cast to EditYearElement, because the helper reads and writes
    // it as a date rather than text.
    view = finder.findRequiredView(source, R.id.year, "field 'mYearElement'");
    target.mYearElement = (EditYearElement) finder.castView(view, R.id.year, "field 'mYearElement'");
    view = finder.findRequiredView(source, R.id.engine_model, "field 'mEngineModelElement'");
    target.mEngineModelElement = (EditDocumentElement) finder.castView(view, R.id.engine_model, "field 'mEngineModelElement'");
    view = finder.findRequiredView(source, R.id.chassis, "field 'mChassisElement'");
    target.mChassisElement = (EditDocumentElement) finder.castView(view, R.id.chassis, "field 'mChassisElement'");
    view = finder.findRequiredView(source, R.id.body, "field 'mBodyElement'");
    target.mBodyElement = (EditDocumentElement) finder.castView(view, R.id.body, "field 'mBodyElement'");
    view = finder.findRequiredView(source, R.id.vehicle_type, "field 'mVehicleTypeElement'");
    target.mVehicleTypeElement = (EditDocumentElement) finder.castView(view, R.id.vehicle_type, "field 'mVehicleTypeElement'");
    // Cast to ClickablePickItemElement rather than EditDocumentElement, since the helper stores
    // this field's selection as an index.
    view = finder.findRequiredView(source, R.id.vehicle_category, "field 'mVehicleCategoryElement'");
    target.mVehicleCategoryElement = (ClickablePickItemElement) finder.castView(view, R.id.vehicle_category, "field 'mVehicleCategoryElement'");
    view = finder.findRequiredView(source, R.id.engine_number, "field 'mEngineNumberElement'");
    target.mEngineNumberElement = (EditDocumentElement) finder.castView(view, R.id.engine_number, "field 'mEngineNumberElement'");
    view = finder.findRequiredView(source, R.id.vehicle_color, "field 'mVehicleColorElement'");
    target.mVehicleColorElement = (EditDocumentElement) finder.castView(view, R.id.vehicle_color, "field 'mVehicleColorElement'");
    view = finder.findRequiredView(source, R.id.engine_power, "field 'mEnginePowerElement'");
    target.mEnginePowerElement = (EditDocumentElement) finder.castView(view, R.id.engine_power, "field 'mEnginePowerElement'");
    view = finder.findRequiredView(source, R.id.engine_capacity, "field 'mEngineCapacityElement'");
    target.mEngineCapacityElement = (EditDocumentElement) finder.castView(view, R.id.engine_capacity, "field 'mEngineCapacityElement'");
    view = finder.findRequiredView(source, R.id.vehicle_passport_serial, "field 'mVehiclePassportSerial'");
    target.mVehiclePassportSerial = (EditDocumentElement) finder.castView(view, R.id.vehicle_passport_serial, "field 'mVehiclePassportSerial'");
    view = finder.findRequiredView(source, R.id.vehicle_passport_number, "field 'mVehiclePassportNumber'");
    target.mVehiclePassportNumber = (EditDocumentElement) finder.castView(view, R.id.vehicle_passport_number, "field 'mVehiclePassportNumber'");
    view = finder.findRequiredView(source, R.id.max_weight, "field 'mMaxWeight'");
    target.mMaxWeight = (EditDocumentElement) finder.castView(view, R.id.max_weight, "field 'mMaxWeight'");
    view = finder.findRequiredView(source, R.id.empty_weight, "field 'mEmptyWeight'");
    target.mEmptyWeight = (EditDocumentElement) finder.castView(view, R.id.empty_weight, "field 'mEmptyWeight'");
    // The owner fields from here down feed the helper's owner name and residence parts.
    view = finder.findRequiredView(source, R.id.owner_full_name, "field 'mOwnerFullName'");
    target.mOwnerFullName = (EditDocumentElement) finder.castView(view, R.id.owner_full_name, "field 'mOwnerFullName'");
    view = finder.findRequiredView(source, R.id.owner_region, "field 'mOwnerRegion'");
    target.mOwnerRegion = (EditDocumentElement) finder.castView(view, R.id.owner_region, "field 'mOwnerRegion'");
    view = finder.findRequiredView(source, R.id.owner_district, "field 'mOwnerDistrict'");
    target.mOwnerDistrict = (EditDocumentElement) finder.castView(view, R.id.owner_district, "field 'mOwnerDistrict'");
    view = finder.findRequiredView(source, R.id.owner_point, "field 'mOwnerPoint'");
    target.mOwnerPoint = (EditDocumentElement) finder.castView(view, R.id.owner_point, "field 'mOwnerPoint'");
    view = finder.findRequiredView(source, R.id.owner_street, "field 'mOwnerStreet'");
    target.mOwnerStreet = (EditDocumentElement) finder.castView(view, R.id.owner_street, "field 'mOwnerStreet'");
    view = finder.findRequiredView(source, R.id.owner_building, "field 'mOwnerBuilding'");
    target.mOwnerBuilding = (EditDocumentElement) finder.castView(view, R.id.owner_building, "field 'mOwnerBuilding'");
    view = finder.findRequiredView(source, R.id.owner_corpus, "field 'mOwnerCorpus'");
    target.mOwnerCorpus = (EditDocumentElement) finder.castView(view, R.id.owner_corpus, "field 'mOwnerCorpus'");
    view = finder.findRequiredView(source, R.id.owner_apartment, "field 'mOwnerApartment'");
    target.mOwnerApartment = (EditDocumentElement) finder.castView(view, R.id.owner_apartment, "field 'mOwnerApartment'");
    // Notes is bound last; the order has no effect because each lookup is independent.
    view = finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'");
    target.mNotesElement = (EditDocumentElement) finder.castView(view, R.id.notes, "field 'mNotesElement'");
  }

  /**
   * Clears the parent's fields first, then every field set in inject, so no view stays reachable
   * through the target once the form is gone.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mSerialAndNumberElement = null;
    target.mRegistrationSignElement = null;
    target.mVinCodeElement = null;
    target.mModelElement = null;
    target.mYearElement = null;
    target.mEngineModelElement = null;
    target.mChassisElement = null;
    target.mBodyElement = null;
    target.mVehicleTypeElement = null;
    target.mVehicleCategoryElement = null;
    target.mEngineNumberElement = null;
    target.mVehicleColorElement = null;
    target.mEnginePowerElement = null;
    target.mEngineCapacityElement = null;
    target.mVehiclePassportSerial = null;
    target.mVehiclePassportNumber = null;
    target.mMaxWeight = null;
    target.mEmptyWeight = null;
    target.mOwnerFullName = null;
    target.mOwnerRegion = null;
    target.mOwnerDistrict = null;
    target.mOwnerPoint = null;
    target.mOwnerStreet = null;
    target.mOwnerBuilding = null;
    target.mOwnerCorpus = null;
    target.mOwnerApartment = null;
    target.mNotesElement = null;
  }
}
