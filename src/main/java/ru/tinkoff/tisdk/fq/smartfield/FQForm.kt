/*
 * Builds the five-step full-quote form group (vehicle info, owner, insurer, drivers, conditions),
 * titling each step from string resources. It also registers scanner input services in
 * inputServiceInfoMap. Every read and write finds a step with findFormByUuid and that step's
 * FORM_ID and casts it to the step type, so the steps must already exist, either from the main
 * constructor or from a parcel. getData builds FullQuoteData from all steps, and updateData
 * restores only the sections that are present. Restoring from bytes revalidates every visible
 * inner form.
 */
package ru.tinkoff.tisdk.fq.smartfield

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import ru.tinkoff.core.smartfields.ByteFormSerializer
import ru.tinkoff.core.smartfields.FieldSupplements
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.SmartFieldFactory
import ru.tinkoff.core.smartfields.input.InputServiceInfo
import ru.tinkoff.tisdk.FullQuoteData
import ru.tinkoff.tisdk.InsuranceConditions
import ru.tinkoff.tisdk.QuickQuoteData
import me.gardavia.R
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ui.smartfield.MarkableFormGroup
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken
import ru.tinkoff.tisdk.subject.Contact
import ru.tinkoff.tisdk.subject.Drivers
import ru.tinkoff.tisdk.subject.Insurer
import ru.tinkoff.tisdk.vehicle.VehicleDocument

class FQForm : MarkableFormGroup {

    /**
     * Context and field supplements are set first because the step factories read
     * fieldSupplements. The addForm order sets the step order, and input services are wired only
     * after all steps exist.
     */
    constructor(
        context: Context,
        smartFieldFactory: SmartFieldFactory,
        fieldSupplements: FieldSupplements,
        tokenMap: Map<String, LayoutToken>
    ) : super(smartFieldFactory) {
        setContext(context)
        setFieldSupplements(fieldSupplements)
        addForm(createVehicleInfoStep(context, tokenMap))
        addForm(createOwnerStep(context, tokenMap))
        addForm(createInsurerStep(context, tokenMap))
        addForm(createDriversStep(context, tokenMap))
        addForm(createConditionsStep(context, tokenMap))
        initInputService()
    }

    companion object {
        /**
         * The creator's Parcel path uses the base-class restore, so the steps come from the parcel
         * and the create*Step methods are not called.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<FQForm> {
            override fun createFromParcel(source: Parcel): FQForm {
                return FQForm(source)
            }

            override fun newArray(size: Int): Array<FQForm?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Each step shares the group's fieldSupplements and smartFieldFactory and receives the whole
     * token map.
     */
    private fun createVehicleInfoStep(context: Context, additionalInfoMap: Map<String, LayoutToken>): Form =
            VehicleInfoForm(context, fieldSupplements, smartFieldFactory, additionalInfoMap).apply {
                title = context.getString(R.string.tisdk_step_vehicle_info_title)
            }

    private fun createOwnerStep(context: Context, additionalInfoMap: Map<String, LayoutToken>): Form =
            OwnerForm(context, fieldSupplements, smartFieldFactory, additionalInfoMap).apply {
                title = context.getString(R.string.tisdk_step_owner_title)
            }

    private fun createInsurerStep(context: Context, additionalInfoMap: Map<String, LayoutToken>): Form =
            InsurerForm(context, fieldSupplements, smartFieldFactory, additionalInfoMap).apply {
                title = context.getString(R.string.tisdk_step_insurant_title)
            }

    private fun createDriversStep(context: Context, additionalInfoMap: Map<String, LayoutToken>): Form =
            DriversForm(context, fieldSupplements, smartFieldFactory, additionalInfoMap).apply {
                title = context.getString(R.string.tisdk_step_drivers_title)
            }

    private fun createConditionsStep(context: Context, additionalInfoMap: Map<String, LayoutToken>): Form =
            ConditionsForm(context, fieldSupplements, smartFieldFactory, additionalInfoMap).apply {
                title = context.getString(R.string.tisdk_step_conditions_title)
            }

    private fun initInputService() {
        // Nothing is registered when the scan factory returns no input service info.
        ServiceLocator.instance().getScanFactory().insuranceInputServiceInfo()?.let {
            it.vehicleCertificateInfo.run {
                // The vehicle certificate and insurer passport connectors use shouldStart false,
                // while the owner passport connector uses true.
                putConnector(identifier, type, false)
            }
            it.insurantPassportInfo.run {
                putConnector(identifier, type, false)
            }
            it.ownerPassportInputInfo.run {
                putConnector(identifier, type, true)
            }
            it.driverLicenseInputInfo.run {
                // Indices 0 to 4 are read, so at least five driver licence entries are required,
                // or the indexing throws. The first entry uses shouldStart false and the other
                // four use true.
                putConnector(this[0].identifier, this[0].type, false)
                putConnector(this[1].identifier, this[1].type, true)
                putConnector(this[2].identifier, this[2].type, true)
                putConnector(this[3].identifier, this[3].type, true)
                putConnector(this[4].identifier, this[4].type, true)
            }
        }
    }

    // Registers an input service under its identifier
    private fun putConnector(serviceId: String, serviceType: String, shouldStart: Boolean) {
        val info = InputServiceInfo()
        info.setServiceId(serviceId)
        info.setServiceType(serviceType)
        info.setShouldStart(shouldStart)
        // Because entries are keyed by serviceId, a second call with the same id replaces the
        // earlier info.
        inputServiceInfoMap.put(serviceId, info)
    }

    constructor(source: Parcel) : super(source)

    override fun expandedIndexOf(field: SmartField<*>): Int {
        // An address field reports the position of its fieldToExpand instead of its own position.
        return if (field is AddressField) super.expandedIndexOf(field.fieldToExpand) else super.expandedIndexOf(field)
    }

    fun getConditions(needValidateForm: Boolean): InsuranceConditions {
        // If no step has this id, the as cast throws rather than returning null.
        return (findFormByUuid(ConditionsForm.FORM_ID) as ConditionsForm)
                .getInsuranceConditions(needValidateForm)
    }

    fun getData(needValidateForm: Boolean): FullQuoteData {
        // Conditions are read first so their email can be copied onto the insurer before
        // FullQuoteData is built, which overwrites whatever email the insurer step produced.
        val conditions = getConditions(needValidateForm)
        val insurer = getInsurer(needValidateForm)
        insurer.email = conditions.email
        return FullQuoteData(
                vehicleDocument = getVehicleDocument(needValidateForm),
                insurer = insurer,
                owner = getOwner(needValidateForm),
                drivers = getDrivers(needValidateForm),
                conditions = conditions
        )
    }

    fun getDrivers(needValidateForm: Boolean): Drivers {
        return (findFormByUuid(DriversForm.FORM_ID) as DriversForm).getDrivers(needValidateForm)
    }

    fun getInsurer(needValidateForm: Boolean): Insurer {
        return (findFormByUuid(InsurerForm.FORM_ID) as InsurerForm).getContact(needValidateForm)
    }

    fun getOwner(needValidateForm: Boolean): Contact {
        return (findFormByUuid(OwnerForm.FORM_ID) as OwnerForm).getContact(needValidateForm)
    }

    fun getVehicleDocument(needValidateForm: Boolean): VehicleDocument {
        return (findFormByUuid(VehicleInfoForm.FORM_ID) as VehicleInfoForm).getVehicleDocument(needValidateForm)
    }

    /**
     * Quick-quote data goes only to the vehicle info step.
     */
    fun setQuickQuoteData(data: QuickQuoteData) {
        (findFormByUuid(VehicleInfoForm.FORM_ID) as VehicleInfoForm).setQuickQuoteData(data)
    }

    fun updateData(data: FullQuoteData) {
        // Null sections are skipped, so those steps keep their current contents.
        data.vehicleDocument?.let {
            (findFormByUuid(VehicleInfoForm.FORM_ID) as VehicleInfoForm).restoreForm(it)
        }
        data.owner?.let {
            (findFormByUuid(OwnerForm.FORM_ID) as OwnerForm).restoreForm(it)
        }
        data.insurer?.let {
            (findFormByUuid(InsurerForm.FORM_ID) as InsurerForm).restoreForm(it)
        }
        data.drivers?.let {
            (findFormByUuid(DriversForm.FORM_ID) as DriversForm).restoreForm(it)
        }
        data.conditions?.let {
            (findFormByUuid(ConditionsForm.FORM_ID) as ConditionsForm).restoreForm(it)
        }
    }

    override fun updateFormWithBytes(array: ByteFormSerializer.ByteArray): Boolean {
        // The base restore runs first, then each visible inner form revalidates and redraws, and
        // the base result is returned unchanged.
        val updated = super.updateFormWithBytes(array)
        visibleInnerForms.forEach {
            it.validateAndUpdateView()
        }
        return updated
    }

}
