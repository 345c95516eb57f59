/*
 * Builds and drives a vehicle-data input form: a licence plate, a document type, an optional scan
 * button, a VIN, a document series/number and an issue date. The constructor creates each field,
 * registers its "value-changed" actions and validators, and adds it as a row. The nested actions
 * keep the fields in step: the plate enables or disables the STS choice, the type reveals and
 * retitles the dependent fields, and edits to series/number and date are stashed per document type
 * in the form's private fields. The stash is parcelled after the base form's data, merged in
 * updateFormWith, and seeded by restoreForm; getVehicleDocument reads the fields back into a
 * VehicleDocument.
 */
package ru.tinkoff.tisdk.fq.smartfield

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import app.garvavio.action.ApiFieldsPresence
import java.util.Date
import java.util.UUID
import ru.tinkoff.core.smartfields.FieldSupplements
import ru.tinkoff.core.smartfields.FieldsPresence
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartActionsGenerator
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.SmartFieldFactory
import ru.tinkoff.core.smartfields.action.SmartAction
import ru.tinkoff.core.smartfields.fields.DateSmartField
import ru.tinkoff.core.smartfields.fields.StringSmartField
import ru.tinkoff.core.smartfields.validators.SmartValidator
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField
import ru.tinkoff.tisdk.QuickQuoteData
import me.gardavia.R
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ext.getFieldById
import ru.tinkoff.tisdk.common.ext.getStringFieldById
import ru.tinkoff.tisdk.common.ext.getStringFieldParameterValue
import ru.tinkoff.tisdk.common.ext.updateStringFieldValue
import ru.tinkoff.tisdk.common.ui.smartfield.GarvaVioUtils
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken
import ru.tinkoff.tisdk.common.util.UiUtils
import ru.tinkoff.tisdk.fq.smartfield.vehicle.TypeDocumentVehicleField
import ru.tinkoff.tisdk.scan.InsuranceInputServiceInfo
import ru.tinkoff.tisdk.utils.isEmpty
import ru.tinkoff.tisdk.vehicle.VehicleDocument

/**
 * Besides the smart fields it holds a per-type stash (series/number and issue time for STS and for
 * PTS), so that switching the document type back and forth restores what was typed for each type.
 */
class VehicleInfoForm : Form {

    /**
     * Set only in the primary constructor and read only by the series/number and VIN builders; it
     * isn't parcelled, so a form rebuilt from a Parcel keeps null here.
     */
    private var vehicleInputServiceId: String? = null
    private var seriesNumberSts: String? = null
    /**
     * Issue dates are stored as epoch milliseconds, with 0 meaning "no date"; TypeDocumentChange
     * treats any value not above 0 as empty.
     */
    private var issuedSts = 0L
    private var seriesNumberPts: String? = null
    private var issuedPts = 0L

    /**
     * The order of steps matters: context must be assigned before any builder runs, because every
     * builder calls context.getString, and vehicleInputServiceId must be resolved before
     * buildSeriesNumberField and buildVinField, which copy it into the field info.
     */
    constructor(
        context: Context,
        fieldSupplements: FieldSupplements,
        smartFieldFactory: SmartFieldFactory,
        tokenMap: Map<String, LayoutToken>
    ) : super(smartFieldFactory) {
        // Every instance gets the same process-wide FORM_ID, which the nested actions use to find
        // this form through findFormByUuid.
        uuid = FORM_ID
        setFieldsPresenceExpanded(ApiFieldsPresence())
        setFieldsPresenceCollapsed(FieldsPresence.CollapsedFieldPresence())
        this.context = context
        this.fieldSupplements = fieldSupplements
        // With no scan info available, vehicleInputServiceId stays null and the series/number and
        // VIN fields get no inputServiceId.
        ServiceLocator.instance().getScanFactory().insuranceInputServiceInfo()
            ?.also { insuranceInputServiceInfo: InsuranceInputServiceInfo ->
                vehicleInputServiceId = insuranceInputServiceInfo.vehicleCertificateInfo.identifier
            }
        // Only the licence plate row is added with isFirst = true; rows appear in the order of
        // these calls.
        addRow(tokenMap, buildLicensePlateField(), true)
        addRow(tokenMap, buildTypeDocumentField())
        // The scan row exists only when scanning is enabled; the visibility actions in
        // appendActionsForTypeDocumentField and the scan update in restoreForm check the same
        // flag, so they never look for a missing field.
        if (ServiceLocator.instance().getScanFactory().isEnabled) {
            addRow(tokenMap, buildScanField())
        }
        addRow(tokenMap, buildVinField())
        addRow(tokenMap, buildSeriesNumberField())
        addRow(tokenMap, buildIssuedDateDocumentField())
    }

    /**
     * Reads the four stash values in exactly the order writeToParcel writes them, right after the
     * base form's data; changing one side without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        seriesNumberSts = parcel.readString()
        issuedSts = parcel.readLong()
        seriesNumberPts = parcel.readString()
        issuedPts = parcel.readLong()
        // Reassigned after super(parcel) so the restored form answers to the same FORM_ID as the
        // actions that look it up.
        uuid = FORM_ID
    }

    /**
     * Thin wrapper so every row goes through GarvaVioUtils with the shared token map; isFirst
     * defaults to false.
     */
    private fun addRow(
        map: Map<String, LayoutToken>,
        field: SmartField<*>,
        isFirst: Boolean = false
    ) {
        GarvaVioUtils.addRowToForm(this, map, field, isFirst)
    }

    /**
     * Built through SmartActionsGenerator with no condition, so IssuedDateChange runs on every
     * value change of the date field.
     */
    private fun appendActionsForIssuedDateField(field: DateSmartField) {
        //Если изменилась выданности документа
        val issuedDateActions = SmartActionsGenerator
            .createWhen()
            .actions()
            .addAction(IssuedDateChange())
        issuedDateActions.onField(field, "value-changed")
    }

    /**
     * Attached directly to the field, so LicensePlateChange runs on every plate change, including
     * edits that leave the plate invalid.
     */
    private fun appendActionsForLicensePlateField(field: SmartField<*>) {
        //Если изменился гос номер
        field.addAction(LicensePlateChange(), "value-changed")
    }

    /**
     * Feeds the series/number stash through SeriesNumberChange whenever the value changes.
     */
    private fun appendActionsForSeriesNumberField(field: SmartField<String?>) {
        //Если изменилась серия / номер документа
        field.addAction(SeriesNumberChange(), "value-changed")
    }

    /**
     * TypeDocumentChange is registered first, so on each type change the dependent fields are
     * retitled and refilled before the scan visibility rules are evaluated.
     */
    private fun appendActionsForTypeDocumentField(field: TypeDocumentVehicleField) {
        //Если изменился тип документа
        val typeDocumentActions = SmartActionsGenerator
            .createWhen()
            .actions()
            .addAction(TypeDocumentChange())
        typeDocumentActions.onField(field, "value-changed")

        // Both visibility rules target the scan field by key, so they are registered only when
        // that field exists; any other list value leaves the scan field's visibility as it was.
        if (ServiceLocator.instance().getScanFactory().isEnabled) {
            //Тип документа "0": скрыть поле сканирования
            val hideScanActions = SmartActionsGenerator
                .createWhen()
                .listItemEquals(PARAMETER_KEY_TYPE_DOCUMENT, "0")
                .actions()
                .changeVisibility(PARAMETER_KEY_STS_STAB, false)
            hideScanActions.onField(field, "value-changed")

            //Тип документа "1": показать поле сканирования
            val showScanActions = SmartActionsGenerator
                .createWhen()
                .listItemEquals(PARAMETER_KEY_TYPE_DOCUMENT, "1")
                .actions()
                .changeVisibility(PARAMETER_KEY_STS_STAB, true)
            showScanActions.onField(field, "value-changed")
        }
    }

    /**
     * The issue-date field starts hidden and read-only; TypeDocumentChange or restoreForm makes it
     * visible and editable once a type is known.
     */
    private fun buildIssuedDateDocumentField(): SmartField<*> {
        val field = InsuranceDateSmartField()
        field.parameterKey = PARAMETER_KEY_ISSUED_DATE_DOCUMENT
        field.isMeaningful = true
        field.isVisible = false
        field.isEditable = false
        // The title and description are format strings filled with an empty argument here;
        // TypeDocumentChange refills them with the selected document's short title.
        field.title = context.getString(R.string.tisdk_issued_vehicle_document_title_format, "")
        field.placeholder = context.getString(R.string.tisdk_issued_vehicle_document_placeholder)
        field.description =
            context.getString(R.string.tisdk_issued_vehicle_document_description_format, "")

        val info = field.info
        info.isRequiredField = true
        // The phone input class gives a numeric keypad for the masked date entry.
        info.inputType = InputType.TYPE_CLASS_PHONE
        info.formatterName = "date"
        info.maskDescriptor.setRawMask(context.getString(R.string.tisdk_issued_vehicle_document_mask))
        info.maskDescriptor.setTerminated(true)
        appendActionsForIssuedDateField(field)

        // The IssueDateValidator added here starts with vehicleYear = 0; setQuickQuoteData finds
        // it among this field's validators and sets the year.
        field.addValidator(IssueDateValidator())
        return field
    }

    /**
     * The plate is the only text field visible and editable from the start; its changes drive the
     * STS choice through LicensePlateChange.
     */
    private fun buildLicensePlateField(): SmartField<*> {
        val field: SmartField<String?> = PreqStringSmartField()
        field.parameterKey = PARAMETER_KEY_LICENSE_PLATE
        field.isMeaningful = true
        field.isVisible = true
        field.title = context.getString(R.string.tisdk_license_plate_title)
        field.placeholder = context.getString(R.string.tisdk_license_plate_placeholder)
        field.description = context.getString(R.string.tisdk_license_plate_description)

        val info = field.info
        info.isRequiredField = true
        // Plate and series/number share the no-suggestions input type, the "uppercase" and
        // "latToCyr" filters and the "custom" formatter, each with its own mask resource.
        info.inputType = UiUtils.getInputTypeForNoSuggestsInput()
        info.addInputFilterName("uppercase")
        info.addInputFilterName("latToCyr")
        info.formatterName = "custom"
        info.maskDescriptor.setRawMask(context.getString(R.string.tisdk_license_plate_mask))
        info.maskDescriptor.setTerminated(true)
        appendActionsForLicensePlateField(field)

        // LicensePlateValidator reads the selected document type, so the plate's validity can
        // depend on the current type.
        field.addValidator(LicensePlateValidator())
        return field
    }

    /**
     * Not meaningful and hidden at first; it is shown or hidden only by the type-document
     * visibility rules.
     */
    private fun buildScanField(): InputServiceSmartField {
        val field = InputServiceSmartField()
        field.parameterKey = PARAMETER_KEY_STS_STAB
        field.isMeaningful = false
        field.isVisible = false

        field.setButtonTitle(context.getString(R.string.tisdk_sts_scan_btn))
        field.title = context.getString(R.string.tisdk_sts_scan_title)

        field.updateValue("vin")
        return field
    }

    /**
     * Hidden and read-only until a document type is chosen; its title is refilled per type by
     * TypeDocumentChange and copied across in updateFormWith.
     */
    private fun buildSeriesNumberField(): SmartField<*> {
        val field: SmartField<String?> = PreqStringSmartField()
        field.parameterKey = PARAMETER_KEY_SERIES_NUMBER_DOCUMENT
        field.isMeaningful = true
        field.isVisible = false
        field.isEditable = false

        field.title = context.getString(R.string.tisdk_number_vehicle_document_title_format, "")
        field.placeholder = context.getString(R.string.tisdk_number_vehicle_document_placeholder)

        val info = field.info
        info.isRequiredField = true
        info.inputType = UiUtils.getInputTypeForNoSuggestsInput()
        info.addInputFilterName("uppercase")
        info.addInputFilterName("latToCyr")
        info.formatterName = "custom"
        info.maskDescriptor.setRawMask(context.getString(R.string.tisdk_number_vehicle_document_mask))
        info.maskDescriptor.setTerminated(true)
        // Links the field to the vehicle certificate input service when scan info was found in the
        // constructor.
        vehicleInputServiceId?.also { vehicleInputServiceId: String ->
            info.inputServiceId = vehicleInputServiceId
        }

        appendActionsForSeriesNumberField(field)
        field.addValidator(SeriesNumberValidator())
        return field
    }

    /**
     * The field is cleared before configuration, so a new form starts with no type selected, which
     * TypeDocumentValidator then checks.
     */
    private fun buildTypeDocumentField(): SmartField<*> {
        val field = TypeDocumentVehicleField()
        field.clear()
        field.parameterKey = PARAMETER_KEY_TYPE_DOCUMENT
        field.isMeaningful = true
        field.isVisible = true
        field.info.isRequiredField = true
        field.title = context.getString(R.string.tisdk_type_vehicle_document_title)

        appendActionsForTypeDocumentField(field)
        field.addValidator(TypeDocumentValidator())
        return field
    }

    /**
     * Unlike plate and series/number, the VIN uses the "cyrToLat" filter; it has no change action,
     * so its value isn't stashed per type.
     */
    private fun buildVinField(): SmartField<*> {
        val field = PreqStringSmartField()
        field.parameterKey = PARAMETER_KEY_VIN
        field.isMeaningful = true
        field.isVisible = false
        field.isEditable = false

        field.title = context.getString(R.string.tisdk_vin_title)
        field.placeholder = context.getString(R.string.tisdk_vin_placeholder)
        field.description = context.getString(R.string.tisdk_vin_description)

        val info = field.info
        info.isRequiredField = true
        info.inputType = UiUtils.getInputTypeForNoSuggestsInput()
        info.addInputFilterName("uppercase")
        info.addInputFilterName("cyrToLat")
        info.formatterName = "custom"
        info.maskDescriptor.setRawMask(context.getString(R.string.tisdk_vin_mask))
        info.maskDescriptor.setTerminated(true)
        // Same service link as the series/number field, so both can be filled by the vehicle
        // certificate scan.
        vehicleInputServiceId?.also {
            info.inputServiceId = it
        }

        field.addValidator(VineValidator())
        return field
    }

    /**
     * Used by restoreForm to reveal dependent fields without waiting for TypeDocumentChange;
     * updateShortView(true) refreshes the field's compact view.
     */
    private fun makeVisibleAndEditable(field: SmartField<*>) {
        field.isVisible = true
        field.isEditable = true
        field.updateShortView(true)
    }

    /**
     * With withValidate the whole form is validated and shown first, and an invalid form raises
     * IllegalStateException; without it the current values are returned as they are, empty or not.
     */
    @Throws(IllegalStateException::class)
    fun getVehicleDocument(withValidate: Boolean): VehicleDocument {
        if (withValidate) {
            validateAndUpdateView()
            if (!isFormValid) {
                throw IllegalStateException()
            }
        }
        // The casts assume the type and date fields were built by this class; plate, VIN and
        // series/number are read as string parameter values.
        return VehicleDocument(
            getStringFieldParameterValue(PARAMETER_KEY_LICENSE_PLATE),
            getStringFieldParameterValue(PARAMETER_KEY_VIN),
            (getFieldById<SmartField<*>>(PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField).getTypeDocument(),
            getStringFieldParameterValue(PARAMETER_KEY_SERIES_NUMBER_DOCUMENT),
            (getFieldById<SmartField<*>>(PARAMETER_KEY_ISSUED_DATE_DOCUMENT) as DateSmartField).value
        )
    }

    /**
     * Seeds the stash for the document's own type before selecting it, so TypeDocumentChange finds
     * the saved series/number and date for that type whenever it runs for it.
     */
    fun restoreForm(document: VehicleDocument) {
        updateStringFieldValue(PARAMETER_KEY_LICENSE_PLATE, document.licensePlate)
        // With no type, the stash, the visibility and the scan connector stay untouched, yet the
        // plate, VIN, series/number and date below are still written into the fields.
        if (document.typeDocument != null) {
            // Any type other than STS is stashed under PTS; a null issue date is stored as 0, for
            // example a restored STS document without a date leaves issuedSts = 0.
            if (document.typeDocument === VehicleDocument.TypeDocument.STS) {
                seriesNumberSts = document.seriesNumber
                issuedSts = if (document.issueDate != null) document.issueDate!!.time else 0
            } else {
                seriesNumberPts = document.seriesNumber
                issuedPts = if (document.issueDate != null) document.issueDate!!.time else 0
            }
            val field = getFieldById<SmartField<*>>(PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField
            field.selectDocument(document.typeDocument!!)
            // The dependent fields are revealed here because a restored document already has its
            // type selected.
            makeVisibleAndEditable(getFieldById(PARAMETER_KEY_VIN))
            makeVisibleAndEditable(getFieldById(PARAMETER_KEY_SERIES_NUMBER_DOCUMENT))
            makeVisibleAndEditable(getFieldById(PARAMETER_KEY_ISSUED_DATE_DOCUMENT))
            // Tells the vehicle certificate input connector not to start on its own, since the
            // data is already restored; the map lookup must find an entry for that identifier,
            // otherwise !! throws.
            ServiceLocator.instance().getScanFactory().insuranceInputServiceInfo()
                ?.also { info: InsuranceInputServiceInfo ->
                    field.form.setInputConnectorShouldStart(
                        field.form.getInputServiceInfoMap()[info.vehicleCertificateInfo.identifier]!!.uuid,
                        false
                    )
                }
        }
        // Field values are written after the type is selected, so these values end up in the
        // fields whatever the type selection set before them.
        updateStringFieldValue(PARAMETER_KEY_VIN, document.vin)
        updateStringFieldValue(PARAMETER_KEY_SERIES_NUMBER_DOCUMENT, document.seriesNumber)
        (getFieldById<SmartField<*>>(PARAMETER_KEY_ISSUED_DATE_DOCUMENT) as DateSmartField).updateValue(
            document.issueDate,
            true
        )
        // The scan field is only looked up when scanning is enabled, matching the constructor,
        // which adds it only in that case.
        if (ServiceLocator.instance().getScanFactory().isEnabled) {
            (getFieldById<SmartField<*>>(PARAMETER_KEY_STS_STAB) as InputServiceSmartField).updateShortView(
                true
            )
        }
    }

    /**
     * Precondition: data.vehicle and its year must be non-null, otherwise !! throws; every
     * IssueDateValidator on the issue-date field gets the same year.
     */
    fun setQuickQuoteData(data: QuickQuoteData) {
        val issuedDateDocument = getFieldById<SmartField<*>>(PARAMETER_KEY_ISSUED_DATE_DOCUMENT)
        val issueDateValidators =
            issuedDateDocument.validators.filterIsInstance<IssueDateValidator>()
        for (issueDateValidator in issueDateValidators) {
            issueDateValidator.vehicleYear = data.vehicle!!.properties.year!!.intValue
        }
    }

    /**
     * After the base merge, the other form's stash replaces this one entirely, including null
     * series numbers and zero dates.
     */
    override fun updateFormWith(otherForm: Form, listener: OnFieldsMergedListener?) {
        super.updateFormWith(otherForm, listener)
        if (otherForm is VehicleInfoForm) {
            seriesNumberSts = otherForm.seriesNumberSts
            seriesNumberPts = otherForm.seriesNumberPts
            issuedSts = otherForm.issuedSts
            issuedPts = otherForm.issuedPts
            // Titles are copied because TypeDocumentChange sets them per type and they are not
            // part of the field values; each copy only happens when both forms have the field.
            val seriesNumberField = findFieldById(0, PARAMETER_KEY_SERIES_NUMBER_DOCUMENT)
            val otherSeriesNumberField = otherForm.findFieldById(0, PARAMETER_KEY_SERIES_NUMBER_DOCUMENT)
            if (seriesNumberField != null && otherSeriesNumberField != null) {
                seriesNumberField.title = otherSeriesNumberField.title.toString()
                seriesNumberField.updateShortView(false)
            }
            val dateField = findFieldById(0, PARAMETER_KEY_ISSUED_DATE_DOCUMENT)
            val otherDateField = otherForm.findFieldById(0, PARAMETER_KEY_ISSUED_DATE_DOCUMENT)
            if (dateField != null && otherDateField != null) {
                dateField.title = otherDateField.title.toString()
                dateField.description = otherDateField.description.toString()
                dateField.updateShortView(false)
            }
        }
    }

    /**
     * Stash values follow the base form's data in the order series STS, issued STS, series PTS,
     * issued PTS, which the Parcel constructor reads back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(seriesNumberSts)
        dest.writeLong(issuedSts)
        dest.writeString(seriesNumberPts)
        dest.writeLong(issuedPts)
    }

    /**
     * Reacts to a change of the document type: fills the series/number title, the issue-date title
     * and description with the type's short title, reveals the three dependent fields, restores
     * the stash for the new type and sets whether the scan connector should start.
     */
    private class TypeDocumentChange : SmartAction {

        constructor() : super()

        constructor(parcel: Parcel) : super(parcel)

        override fun performOnField(
            sourceField: SmartField<*>,
            valueProvider: ValueProvider?
        ) {
            // The dependent fields are found through the source field's form by key; the stash is
            // read from the VehicleInfoForm found by FORM_ID.
            val seriesNumberField: SmartField<String?> =
                sourceField.form.getStringFieldById(PARAMETER_KEY_SERIES_NUMBER_DOCUMENT)
            val issuedDateField =
                sourceField.form.getFieldById<SmartField<*>>(PARAMETER_KEY_ISSUED_DATE_DOCUMENT) as DateSmartField
            val vinField: SmartField<String?> =
                sourceField.form.getStringFieldById(PARAMETER_KEY_VIN)
            val objectField = sourceField as TypeDocumentVehicleField
            val form =
                sourceField.getForm().findFormByUuid(FORM_ID) as VehicleInfoForm
            val context = sourceField.getForm().context
            // Stays false unless STS is selected, so only STS asks the vehicle certificate input
            // connector to start.
            var scanBefore = false

            seriesNumberField.title = context.getString(
                R.string.tisdk_number_vehicle_document_title_format,
                objectField.getDocumentShortTitle()
            )
            issuedDateField.title = context.getString(
                R.string.tisdk_issued_vehicle_document_title_format,
                objectField.getDocumentShortTitle()
            )
            issuedDateField.description = context.getString(
                R.string.tisdk_issued_vehicle_document_description_format,
                objectField.getDocumentShortTitle()
            )
            // Visibility and editability are set before the values, for every selection, including
            // one that is neither STS nor PTS.
            seriesNumberField.isVisible = true
            issuedDateField.isVisible = true
            vinField.isVisible = true
            seriesNumberField.isEditable = true
            issuedDateField.isEditable = true
            vinField.isEditable = true
            // Example: with seriesNumberSts set and issuedSts = 0, selecting STS fills the
            // series/number and clears the date; with neither STS nor PTS selected, the values are
            // left as they were.
            if (objectField.isStsSelected()) {
                seriesNumberField.updateValue(form.seriesNumberSts)
                // A stored time of 0, or any time at or before the epoch, counts as "no date" and
                // clears the field.
                if (form.issuedSts > 0) {
                    issuedDateField.updateValue(Date(form.issuedSts))
                } else {
                    issuedDateField.updateValue(null)
                }
                scanBefore = true
            } else if (objectField.isPtsSelected()) {
                seriesNumberField.updateValue(form.seriesNumberPts)
                if (form.issuedPts > 0) {
                    issuedDateField.updateValue(Date(form.issuedPts))
                } else {
                    issuedDateField.updateValue(null)
                }
            }
            // Runs on every type change when scan info is available; the map must hold an entry
            // for the vehicle certificate identifier, otherwise !! throws.
            ServiceLocator.instance().getScanFactory().insuranceInputServiceInfo()
                ?.also { info: InsuranceInputServiceInfo ->
                    sourceField.form.setInputConnectorShouldStart(
                        sourceField.form.getInputServiceInfoMap()[info.vehicleCertificateInfo.identifier]!!.uuid,
                        scanBefore
                    )
                }
        }

        /**
         * Rebuilds the action through its Parcel constructor, which only restores the base
         * SmartAction state, as this action has no fields of its own.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDocumentChange> =
                object : Parcelable.Creator<TypeDocumentChange> {
                    override fun createFromParcel(source: Parcel): TypeDocumentChange? {
                        return TypeDocumentChange(source)
                    }

                    override fun newArray(size: Int): Array<TypeDocumentChange?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Turns the STS choice on or off according to the current licence plate.
     */
    private class LicensePlateChange : SmartAction {

        constructor() : super()

        constructor(parcel: Parcel) : super(parcel)

        override fun performOnField(
            sourceField: SmartField<*>,
            valueProvider: ValueProvider?
        ) {
            // A missing type field is reported as a NullPointerException naming its key.
            val typeDocumentField =
                sourceField.form.findFieldById(0, PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField?
                    ?: throw NullPointerException("Missing field $PARAMETER_KEY_TYPE_DOCUMENT")
            // STS is activated only when the plate passes its validators and is non-empty; an
            // empty or invalid plate disables it.
            if (sourceField.validate() && !isEmpty(sourceField.stringValue)) {
                typeDocumentField.activateSts()
            } else {
                typeDocumentField.disableSts()
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LicensePlateChange> =
                object : Parcelable.Creator<LicensePlateChange> {
                    override fun createFromParcel(source: Parcel): LicensePlateChange? {
                        return LicensePlateChange(source)
                    }

                    override fun newArray(size: Int): Array<LicensePlateChange?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Copies the edited series/number into the stash slot of the selected type.
     */
    private class SeriesNumberChange : SmartAction {

        constructor() : super()

        constructor(parcel: Parcel) : super(parcel)

        override fun performOnField(
            sourceField: SmartField<*>,
            valueProvider: ValueProvider?
        ) {
            val typeDocumentField =
                sourceField.form.findFieldById(0, PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField?
                    ?: throw NullPointerException("Missing field $PARAMETER_KEY_TYPE_DOCUMENT")
            // The stash lives on the VehicleInfoForm found by FORM_ID, which may differ from the
            // field's own form object.
            val form =
                sourceField.getForm().findFormByUuid(FORM_ID) as VehicleInfoForm
            val seriesNumber =
                (sourceField as StringSmartField).value
            // With no type selected the value is not stored; a cleared field stores null for the
            // selected type.
            if (typeDocumentField.isStsSelected()) {
                form.seriesNumberSts = seriesNumber
            } else if (typeDocumentField.isPtsSelected()) {
                form.seriesNumberPts = seriesNumber
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SeriesNumberChange> =
                object : Parcelable.Creator<SeriesNumberChange> {
                    override fun createFromParcel(source: Parcel): SeriesNumberChange? {
                        return SeriesNumberChange(source)
                    }

                    override fun newArray(size: Int): Array<SeriesNumberChange?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Copies the edited issue date, as epoch milliseconds, into the stash slot of the selected
     * type.
     */
    private class IssuedDateChange : SmartAction {

        constructor() : super()

        constructor(parcel: Parcel) : super(parcel)

        override fun performOnField(
            sourceField: SmartField<*>,
            valueProvider: ValueProvider?
        ) {
            val objectField =
                sourceField as DateSmartField
            val form =
                sourceField.getForm().findFormByUuid(FORM_ID) as VehicleInfoForm
            val typeDocumentField =
                form.findFieldById(0, PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField?
                    ?: throw NullPointerException("Missing field $PARAMETER_KEY_TYPE_DOCUMENT")
            // A cleared date is not written, so the slot keeps its previous time and
            // TypeDocumentChange brings that date back on the next switch to this type.
            if (objectField.value != null) {
                if (typeDocumentField.isStsSelected()) {
                    form.issuedSts = objectField.value!!.time
                } else if (typeDocumentField.isPtsSelected()) {
                    form.issuedPts = objectField.value!!.time
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IssuedDateChange> =
                object : Parcelable.Creator<IssuedDateChange> {
                    override fun createFromParcel(source: Parcel): IssuedDateChange? {
                        return IssuedDateChange(source)
                    }

                    override fun newArray(size: Int): Array<IssuedDateChange?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Stateless, so writeToParcel writes nothing and CREATOR returns a new instance without
     * reading the Parcel.
     */
    private class LicensePlateValidator : SmartValidator() {
        override fun onValidate(smartField: SmartField<*>): Boolean {
            // The type field may be missing here; a null type is passed on to
            // VehicleDocument.validateLicensePlate.
            val typeDocumentField =
                smartField.form.findFieldById(0, PARAMETER_KEY_TYPE_DOCUMENT) as TypeDocumentVehicleField?
            val typeDocument =
                typeDocumentField?.getTypeDocument()
            // A non-String parameter value becomes null through the safe cast.
            return VehicleDocument.validateLicensePlate(
                smartField.parameterValue as? String,
                typeDocument
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * No state to write; this pairs with the creator that reads nothing.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Состояния нет
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LicensePlateValidator> =
                object : Parcelable.Creator<LicensePlateValidator> {
                    override fun createFromParcel(`in`: Parcel): LicensePlateValidator {
                        return LicensePlateValidator()
                    }

                    override fun newArray(size: Int): Array<LicensePlateValidator?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Checks the issue date against vehicleYear, which comes from setQuickQuoteData and is
     * parcelled so it survives a restore.
     */
    private class IssueDateValidator : SmartValidator {
        /**
         * Stays 0 until setQuickQuoteData runs, and that 0 is what validateIssue receives.
         */
        var vehicleYear = 0

        override fun onValidate(smartField: SmartField<*>): Boolean {
            return VehicleDocument.validateIssue(
                (smartField as DateSmartField).value,
                vehicleYear
            )
        }

        /**
         * vehicleYear follows the base validator's data; the Parcel constructor reads it back in
         * the same place.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(vehicleYear)
        }

        /**
         * Used only by CREATOR; reads the base data through super, then the year.
         */
        protected constructor(parcel: Parcel) : super(parcel) {
            vehicleYear = parcel.readInt()
        }

        constructor() : super()

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IssueDateValidator> =
                object : Parcelable.Creator<IssueDateValidator> {
                    override fun createFromParcel(source: Parcel): IssueDateValidator {
                        return IssueDateValidator(source)
                    }

                    override fun newArray(size: Int): Array<IssueDateValidator?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Checks the series/number text; a non-String value becomes null, and the result is left to
     * VehicleDocument.validateSeriesNumber.
     */
    private class SeriesNumberValidator : SmartValidator() {
        override fun onValidate(smartField: SmartField<*>): Boolean {
            return VehicleDocument.validateSeriesNumber(smartField.parameterValue as? String)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Состояния нет
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SeriesNumberValidator> =
                object : Parcelable.Creator<SeriesNumberValidator> {
                    override fun createFromParcel(source: Parcel): SeriesNumberValidator {
                        return SeriesNumberValidator()
                    }

                    override fun newArray(size: Int): Array<SeriesNumberValidator?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Casts to the type field, so it is attached only to the field built by
     * buildTypeDocumentField; a cleared field passes its current type to validateTypeDocument.
     */
    private class TypeDocumentValidator : SmartValidator() {
        override fun onValidate(smartField: SmartField<*>): Boolean {
            return VehicleDocument.validateTypeDocument(
                (smartField as TypeDocumentVehicleField).getTypeDocument()
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Состояния нет
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDocumentValidator> =
                object : Parcelable.Creator<TypeDocumentValidator> {
                    override fun createFromParcel(source: Parcel): TypeDocumentValidator {
                        return TypeDocumentValidator()
                    }

                    override fun newArray(size: Int): Array<TypeDocumentValidator?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Checks the VIN text with VehicleDocument.validateVin; a non-String value becomes null.
     * Stateless, like the other validators here.
     */
    private class VineValidator : SmartValidator() {
        override fun onValidate(smartField: SmartField<*>): Boolean {
            return VehicleDocument.validateVin(smartField.parameterValue as? String)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Состояния нет
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VineValidator> =
                object : Parcelable.Creator<VineValidator> {
                    override fun createFromParcel(source: Parcel): VineValidator {
                        return VineValidator()
                    }

                    override fun newArray(size: Int): Array<VineValidator?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The parameter keys are how fields are found across the form, the actions and the validators;
     * renaming one breaks those lookups.
     */
    companion object {
        private const val PARAMETER_KEY_ISSUED_DATE_DOCUMENT = "issued_date_document"
        private const val PARAMETER_KEY_LICENSE_PLATE = "license_plate"
        private const val PARAMETER_KEY_SERIES_NUMBER_DOCUMENT = "series_number_document"
        private const val PARAMETER_KEY_STS_STAB = "sts_stab"
        private const val PARAMETER_KEY_TYPE_DOCUMENT = "type_of_document_ts"
        private const val PARAMETER_KEY_VIN = "vin"

        /**
         * Generated once, when the companion is first loaded, so every VehicleInfoForm in the
         * process, including ones restored from a Parcel, shares this value.
         */
        val FORM_ID: String = UUID.randomUUID().toString()

        /**
         * Rebuilds the form through the Parcel constructor, which restores the base form and the
         * stash but not context or fieldSupplements.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleInfoForm> {
            override fun createFromParcel(parcel: Parcel) = ru.tinkoff.tisdk.fq.smartfield.VehicleInfoForm(parcel)
            override fun newArray(size: Int): Array<ru.tinkoff.tisdk.fq.smartfield.VehicleInfoForm?> = arrayOfNulls(size)
        }
    }
}
