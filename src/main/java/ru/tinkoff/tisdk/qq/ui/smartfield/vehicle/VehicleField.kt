/*
 * Turns a set of hidden string fields into one vehicle choice shown through an autocomplete
 * suggest field. `initFields` builds the child fields. The `vehicle` getter reads the id/name
 * pairs and the year back into a `VehicleProperties`. `setVehicle` writes a `VehicleProperties`
 * into those same keys and then restores the suggest field. Both reach the values only by key, so
 * `initFields` must run before either is used.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle

import android.content.Context
import ru.tinkoff.core.smartfields.fields.StringSmartField
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField
import me.gardavia.R
import ru.tinkoff.tisdk.carreference.model.Autobox
import ru.tinkoff.tisdk.carreference.model.Engine
import ru.tinkoff.tisdk.carreference.model.Gearbox
import ru.tinkoff.tisdk.carreference.model.Maker
import ru.tinkoff.tisdk.carreference.model.Model
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.carreference.model.Year
import ru.tinkoff.tisdk.common.ext.getFieldById
import ru.tinkoff.tisdk.common.ext.getStringFieldParameterValue
import ru.tinkoff.tisdk.common.ext.updateStringFieldValue

/**
 * Объединение полей с набором значений для выбора транспортного средства,
 * отображаемое в виде поля выбора автомобиля с автодополнением
 */
class VehicleField : PreqStringSmartField() {

    /**
     * Adds one visible suggest field, then eleven hidden backing fields: five id/name pairs plus
     * the year.
     */
    fun initFields(context: Context) {
        setParameterKey("vehicle")
        setTitle(context.getString(R.string.tisdk_vehicle))
        isMeaningful = false
        setSplitParameterValues(true)
        setShortValueMultiline(true)

        val smartField = SuggestField().apply {
            setTitle(context.getString(R.string.tisdk_vehicle))
        }
        addField(smartField)

        // These key strings must match the keys read in `vehicle` and written in `setVehicle`
        // exactly, or that value is silently lost.
        addBackingField("maker_id")
        addBackingField("maker_name")
        addBackingField("model_id")
        addBackingField("model_name")
        addBackingField("engine_id")
        addBackingField("engine_name")
        addBackingField("auto_box_id")
        addBackingField("auto_box_name")
        addBackingField("kpp_id")
        addBackingField("kpp_name")
        addBackingField("vehicle_year")
    }

    // Hidden required field that stores one vehicle parameter value
    private fun addBackingField(key: String) {
        StringSmartField().apply {
            parameterKey = key

            isMeaningful = false
            isVisible = false

            info.isRequiredField = true

            // Inside `apply`, `this` is the new child, so the label is needed to attach it to the
            // enclosing vehicle field.
            this@VehicleField.addField(this)
        }
    }

    /**
     * Rebuilt from the backing fields on every access, so it always reflects their current values.
     */
    val vehicle: VehicleProperties
        get() {
            val makerId = getStringFieldParameterValue("maker_id")
            val makerName = getStringFieldParameterValue("maker_name")
            val modelId = getStringFieldParameterValue("model_id")
            val modelName = getStringFieldParameterValue("model_name")

            val engineId = getStringFieldParameterValue("engine_id")
            val engineName = getStringFieldParameterValue("engine_name")

            val autoBoxId = getStringFieldParameterValue("auto_box_id")
            val autoBoxName = getStringFieldParameterValue("auto_box_name")

            val kppId = getStringFieldParameterValue("kpp_id")
            val kppName = getStringFieldParameterValue("kpp_name")

            val yearStr = getStringFieldParameterValue("vehicle_year")
            // A stored "2015" becomes 2015; any non-numeric or missing text gives null, and the
            // year is then left out.
            val year = yearStr?.toIntOrNull()

            // Each part needs both its name and its id; for example, a maker id with no maker name
            // yields a null maker rather than a partial one.
            val maker = if (makerName != null && makerId != null) Maker(makerName, makerId) else null
            val model = if (modelName != null && modelId != null) Model(modelName, modelId) else null
            val autobox = if (autoBoxName != null && autoBoxId != null) Autobox(autoBoxName, autoBoxId) else null
            val engine = if (engineName != null && engineId != null) Engine(engineName, engineId) else null
            val gearbox = if (kppName != null && kppId != null) Gearbox(kppName, kppId) else null

            return VehicleProperties(
                maker = maker,
                model = model,
                year = year?.let { Year(it) },
                autobox = autobox,
                engine = engine,
                gearbox = gearbox
            )
        }

    /**
     * The unchecked cast throws if the lookup for this id does not return a `SuggestField`.
     */
    fun getSuggestField(): SuggestField {
        return getFieldById("vehicle_suggest") as SuggestField
    }

    /**
     * Writes each part's id and name into the matching backing field, passing null for any part
     * the vehicle lacks.
     */
    fun setVehicle(vehicle: VehicleProperties) {
        updateStringFieldValue("maker_id", vehicle.maker?.id)
        updateStringFieldValue("maker_name", vehicle.maker?.name)
        updateStringFieldValue("model_id", vehicle.model?.id)
        updateStringFieldValue("model_name", vehicle.model?.name)
        updateStringFieldValue("engine_id", vehicle.engine?.id)
        updateStringFieldValue("engine_name", vehicle.engine?.name)
        updateStringFieldValue("auto_box_id", vehicle.autobox?.id)
        updateStringFieldValue("auto_box_name", vehicle.autobox?.name)
        updateStringFieldValue("kpp_id", vehicle.gearbox?.id)
        updateStringFieldValue("kpp_name", vehicle.gearbox?.name)
        updateStringFieldValue("vehicle_year", vehicle.year?.id)
        // Runs after the backing fields are written, so the visible suggest field is restored from
        // the same vehicle.
        getSuggestField().restore(vehicle)
    }
}
