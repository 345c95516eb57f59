/*
 * Builds a four-row smart-field form for a casco request and converts between its field values and
 * CascoData. The rows hold the vehicle, the region of use, the phone and the full name. The region
 * row is a container with one visible suggest input and six hidden fields, which actions fill from
 * the picked suggestion's additional info. getCascoData reads all values by parameter key, and
 * setData writes them back by the same keys and refreshes short views. The keys used in the
 * builders, in supplyActionsForRegion, in getCascoData and in setData must therefore match
 * exactly.
 */
package ru.tinkoff.tisdk.casco.smartfield

import android.content.Context
import android.text.InputType

import app.garvavio.action.ApiFieldsPresence
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo

import ru.tinkoff.core.smartfields.FieldSupplements
import ru.tinkoff.core.smartfields.FieldsPresence
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartActionsGenerator
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.SmartFieldFactory
import ru.tinkoff.core.smartfields.fields.StringSmartField
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField
import me.gardavia.R
import ru.tinkoff.tisdk.Vehicle
import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.casco.CascoContact
import ru.tinkoff.tisdk.casco.CascoData
import ru.tinkoff.tisdk.common.ext.getFieldById
import ru.tinkoff.tisdk.common.ext.getStringFieldById
import ru.tinkoff.tisdk.common.ext.getStringFieldParameterValue
import ru.tinkoff.tisdk.common.ext.updateStringFieldValue
import ru.tinkoff.tisdk.common.ui.smartfield.OrNotEmptyValidator
import ru.tinkoff.tisdk.common.ui.smartfield.OtherNotEmptyValidator
import ru.tinkoff.tisdk.common.ui.smartfield.GarvaVioUtils
import ru.tinkoff.tisdk.common.ui.smartfield.action.ActionFactory
import ru.tinkoff.tisdk.common.ui.smartfield.field.FioField
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken
import ru.tinkoff.tisdk.qq.ui.smartfield.PhoneExtractor
import ru.tinkoff.tisdk.qq.ui.smartfield.PhoneValidator
import ru.tinkoff.tisdk.qq.ui.smartfield.vehicle.VehicleField
import ru.tinkoff.tisdk.qq.ui.smartfield.vehicle.VehicleValidator
import ru.tinkoff.tisdk.subject.Phone

class CascoForm(
    context: Context,
    fieldSupplements: FieldSupplements,
    smartFieldFactory: SmartFieldFactory,
    tokenMap: Map<String, LayoutToken>
) :
    Form(smartFieldFactory) {

    companion object{
        /**
         * Used as the raw mask of the phone field, which is also told to hide the mask's fixed
         * head.
         */
        private const val PHONE_MASK = "+7 (___) ___-__-__"
    }

    /**
     * setContext must run before the addRow calls because every builder reads its strings through
     * context. Rows appear in the order they are added, and only the vehicle row is added with
     * doubleSpan set to true.
     */
    init {
        setContext(context)
        applySupplements(fieldSupplements)
        setFieldsPresenceExpanded(ApiFieldsPresence())
        setFieldsPresenceCollapsed(FieldsPresence.CollapsedFieldPresence())
        addRow(tokenMap, buildVehicleField(), true)
        addRow(tokenMap, buildRegionField(), false)
        addRow(tokenMap, buildPhoneField(), false)
        addRow(tokenMap, buildFioField(), false)
    }

    /**
     * Hands this form, the token map, the field and doubleSpan unchanged to
     * GarvaVioUtils.addRowToForm.
     */
    private fun addRow(
        tokenMap: Map<String, LayoutToken>,
        field: SmartField<*>,
        doubleSpan: Boolean
    ) {
        GarvaVioUtils.addRowToForm(this, tokenMap, field, doubleSpan)
    }

    /**
     * The key "fio" is what getCascoData reads and what setData restores through restoreFio. The
     * suggest info binds the "gender" additional-info key under the same name.
     */
    private fun buildFioField() =
        FioField().also {
            it.parameterKey = "fio"
            it.isMeaningful = true
            it.isVisible = true
            it.title = context.getString(R.string.tisdk_subject_fio_title)
            it.placeholder = context.getString(R.string.tisdk_subject_fio_placeholder)
            it.fillBySuggestStrategy = 1
            it.suggestInfo =
                SuggestInfo.Builder()
                    .apply {
                        setAdditionalInfo(
                            arrayListOf(AdditionalInfoBind("gender", "gender"))
                        )
                        setExternal(true)
                    }
                    .build()
            it.info.isRequiredField = true
        }

    /**
     * Under the key "phone", getCascoData wraps the string form of collectedParameterValue in
     * Phone, or null when nothing was collected. setData writes Phone.value back under this key.
     * PhoneExtractor and PhoneValidator decide what is collected and what is accepted.
     */
    private fun buildPhoneField() =
        PreqStringSmartField().also {
            it.parameterKey = "phone"
            it.description = context.getString(R.string.tisdk_phone_desc)
            it.isMeaningful = true
            it.isVisible = true
            it.info.isRequiredField = true
            it.info.inputType = InputType.TYPE_CLASS_PHONE
            it.title = context.getString(R.string.tisdk_casco_phone)

            it.valueExtractor = PhoneExtractor()
            it.info.formatterName = "phoneByMask"
            it.info.maskDescriptor.setRawMask(PHONE_MASK)
            it.info.maskDescriptor.setHideHardcodedHead(true)
            it.addValidator(PhoneValidator())
        }

    /**
     * The container is not meaningful and holds the visible suggest input first. After it come six
     * hidden, required fields: region, city, settlement, settlement_kladr, region_kladr and
     * city_kladr.
     */
    private fun buildRegionField() =
        StringSmartField().also{ container ->
            container.title = context.getString(R.string.tisdk_casco_region)
            container.parameterKey = "vehicle_use_region_container"
            container.isMeaningful = false
            container.setSplitParameterValues(true)
            container.setShortValueMultiline(true)
            container.addField(
                PreqStringSmartField().also {
                    it.parameterKey = "vehicle_use_region"
                    it.isMeaningful = true
                    it.isVisible = true
                    // These validators refer to other fields by key, so the visible input is
                    // judged together with the hidden values that a picked suggestion fills in.
                    it.addValidator(OtherNotEmptyValidator("region_kladr"))
                    it.addValidator(OrNotEmptyValidator("settlement", "city"))
                    it.addValidator(OrNotEmptyValidator("settlement_kladr", "city_kladr"))
                    it.info.isRequiredField = true
                    supplyActionsForRegion(it)
                    it.title = context.getString(R.string.tisdk_casco_region)
                    // Each bind keeps a suggestion key under the same name. supplyActionsForRegion
                    // then copies these values, for example city_kladr_id, into the hidden fields.
                    it.suggestInfo =
                        SuggestInfo.Builder()
                            .apply {
                                setAdditionalInfo(
                                    arrayListOf(
                                        AdditionalInfoBind("city_kladr_id", "city_kladr_id"),
                                        AdditionalInfoBind("region_kladr_id", "region_kladr_id"),
                                        AdditionalInfoBind("city", "city"),
                                        AdditionalInfoBind("settlement", "settlement"),
                                        AdditionalInfoBind("settlement_kladr_id", "settlement_kladr_id"),
                                        AdditionalInfoBind("region", "region")
                                    )
                                )
                                setExternal(true)
                            }
                            .build()
                    it.fillBySuggestStrategy = 1
                    it.info.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    it.info.suggestsProviderName = "qq_address"
                }
            )
            // The hidden fields are neither visible nor meaningful. They get their values from the
            // suggest-picked actions and from setData.
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "region"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "city"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "settlement"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "settlement_kladr"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "region_kladr"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
            container.addField(
                StringSmartField().also {
                    it.parameterKey = "city_kladr"
                    it.isMeaningful = false
                    it.isVisible = false
                    it.info.isRequiredField = true
                }
            )
        }

    /**
     * The value of this VehicleField feeds getCascoData, and setData restores it through
     * setVehicle.
     */
    private fun buildVehicleField() =
        VehicleField().also {
            it.initFields(context)
            it.addValidator(VehicleValidator())
        }

    /**
     * Registers two triggers on the region input. When a suggestion is picked, six suggestion
     * values are copied into the hidden fields; the first argument of fillSuggestAction matches a
     * hidden field key and the second a bound suggestion key, so settlement_kladr takes
     * settlement_kladr_id. Any change of the value also calls ActionFactory.performOtherActions
     * with "vehicle_suggest".
     */
    private fun supplyActionsForRegion(field: SmartField<*>){
        SmartActionsGenerator.createWhen()
            .actions()
            .addAction(
                ActionFactory.fillSuggestAction("region", "region")
            )
            .addAction(
                ActionFactory.fillSuggestAction("city", "city")
            )
            .addAction(
                ActionFactory.fillSuggestAction("settlement", "settlement")
            )
            .addAction(
                ActionFactory.fillSuggestAction("settlement_kladr", "settlement_kladr_id")
            )
            .addAction(
                ActionFactory.fillSuggestAction("region_kladr", "region_kladr_id")
            )
            .addAction(
                ActionFactory.fillSuggestAction("city_kladr", "city_kladr_id")
            )
            .onField(field, "suggest-picked")

        SmartActionsGenerator.createWhen()
            .actions()
            .addAction(
                ActionFactory.performOtherActions("vehicle_suggest")
            )
            .onField(field, "value-changed")
    }

    /**
     * Builds a new CascoData from the current field values. The visible region text becomes
     * Address.address, and the hidden fields supply the city, settlement and kladr values. The
     * vehicle comes from the VehicleField. The raw fio text goes to CascoContact, which does its
     * own splitting.
     */
    fun getCascoData() =
            CascoData(
                Address(
                    address = getStringFieldParameterValue("vehicle_use_region"),
                    city = getStringFieldParameterValue("city"),
                    populatedCenter = getStringFieldParameterValue("settlement"),
                    populatedCenterKladr = getStringFieldParameterValue("settlement_kladr"),
                    cityKladr = getStringFieldParameterValue("city_kladr"),
                    regionKladr = getStringFieldParameterValue("region_kladr")
                ),
                Vehicle(
                    getFieldById<VehicleField>("vehicle").vehicle
                ),
                CascoContact(
                    Phone(
                        getStringFieldById("phone")
                            .collectedParameterValue
                            ?.toString()
                    ),
                    getStringFieldParameterValue("fio")
                )
            )

    /**
     * Writes the data back into the fields. Null address parts are passed as null to
     * updateStringFieldValue. updateShortView(true) refreshes the region container after its
     * hidden fields change, and does the same for the vehicle and fio fields when those parts are
     * present.
     */
    fun setData(data: CascoData){
        updateStringFieldValue("vehicle_use_region", data.city?.address)
        updateStringFieldValue("city", data.city?.city)
        updateStringFieldValue("settlement", data.city?.populatedCenter)
        updateStringFieldValue("settlement_kladr", data.city?.populatedCenterKladr)
        updateStringFieldValue("region_kladr", data.city?.regionKladr)
        updateStringFieldValue("city_kladr", data.city?.cityKladr)
        getStringFieldById("vehicle_use_region_container").updateShortView(true)
        // Only the vehicle's properties are handed back, through setVehicle.
        data.vehicle?.let {
            val field = getFieldById("vehicle") as VehicleField
            field.setVehicle(it.properties)
            field.updateShortView(true)
        }
        // The name goes back as the string joined by getFio, so any part that CascoContact left
        // empty disappears, and restoreFio receives, for example, "A B".
        data.contact?.getFio()?.let {
            val field = getFieldById("fio") as FioField
            field.restoreFio(it)
            field.updateShortView(true)
        }
        // When either the contact or its phone is missing, null is written to the phone field.
        updateStringFieldValue("phone", data.contact?.phone?.value)
    }
}
