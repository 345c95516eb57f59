/*
 * Inflates smart fields from form JSON with extra field types. createField maps JSON type names to
 * custom field classes and asks the factory for them by canonical name. The inflater registers
 * itself as its own inflating callback, so onFieldParsed runs after each field is parsed. That
 * step copies the title into the expanded title for fields without children and attaches
 * suggestion info to date and serial-number fields. It also turns the serial-number mask and
 * placeholder into one input state per input and gives multichoice lists a ", " joiner. When
 * "translit_target" is given, it adds a value-changed action.
 */
package me.gardavia.smartfields

import android.text.InputType

import me.gardavia.smartfields.action.FieldChangeAction
import me.gardavia.smartfields.view.CertificateSeriesSmartField
import me.gardavia.smartfields.view.CopySmartField
import me.gardavia.smartfields.view.DrivingLicenseCategorySmartField
import me.gardavia.smartfields.view.FixedInputServiceSmartField
import me.gardavia.smartfields.view.PasswordSmartField
import me.gardavia.smartfields.view.SavedFieldState
import me.gardavia.smartfields.view.SerialNumberSmartField
import me.gardavia.smartfields.view.VKMultichoiceListSmartField
import me.gardavia.smartfields.view.VKSimpleListSmartField
import me.gardavia.smartfields.view.VkDateSmartField
import me.gardavia.smartfields.view.VkPreqStringSmartField

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.tinkoff.core.smartfields.FieldSupplements
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.action.SmartAction
import ru.tinkoff.core.smartfields.api.ApiSmartFieldFactory
import ru.tinkoff.core.smartfields.api.factory.SmartValidatorJsonFactory
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater
import ru.tinkoff.core.smartfields.api.suggest.preq.condition.SuggestConditionsFactory
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.fields.ImageSmartField
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField

class VkPreqFormInflater(
        factory: ApiSmartFieldFactory,
        private val validatorFactory: SmartValidatorJsonFactory,
        supplements: FieldSupplements?
) : PreqFormInflater(factory, validatorFactory, supplements), PreqFormInflater.IInflatingCallbacks {

    init {
        // Without this registration none of the post-parse setup in onFieldParsed would run.
        addCallbacks(this)
    }

    /**
     * Returns null when there is no "suggestion" key. If the string is not valid JSON, the
     * exception is printed and null is passed on to SuggestInfo.fromJson.
     */
    private fun parseSuggestInfo(item: JSONObject): SuggestInfo? =
            item.optString("suggestion", null)?.let {
                val suggestionJson = try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                SuggestInfo.fromJson(suggestionJson, SuggestConditionsFactory())
            }

    /**
     * Every type not listed here falls back to the base inflater.
     */
    override fun createField(jsonFieldType: String): SmartField<*> = when (jsonFieldType) {
        "birth_certificate_series" -> factory.createSmartField(CertificateSeriesSmartField::class.java.canonicalName)
        "multi_options" -> factory.createSmartField(VKMultichoiceListSmartField::class.java.canonicalName)
        "options" -> factory.createSmartField(VKSimpleListSmartField::class.java.canonicalName)
        "picture" -> factory.createSmartField(ImageSmartField::class.java.canonicalName)
        "driving_license_category" -> factory.createSmartField(DrivingLicenseCategorySmartField::class.java.canonicalName)
        "copy" -> factory.createSmartField(CopySmartField::class.java.canonicalName)
        "date" -> factory.createSmartField(VkDateSmartField::class.java.canonicalName)
        "text" -> factory.createSmartField(VkPreqStringSmartField::class.java.canonicalName)
        "serial_number" -> factory.createSmartField(SerialNumberSmartField::class.java.canonicalName)
        "password" -> factory.createSmartField(PasswordSmartField::class.java.canonicalName)
        "fixed_input_service" -> factory.createSmartField(FixedInputServiceSmartField::class.java.canonicalName)

        else -> super.createField(jsonFieldType)
    }

    /**
     * Вызывается после парсинга поля
     */
    override fun onFieldParsed(smartField: SmartField<*>, json: JSONObject) {
        // Only fields without children get their title as the expanded title; a null title sets
        // null.
        if (!smartField.hasChildren()) {
            smartField.setExpandedTitle(smartField.title?.toString())
        }
        when (smartField) {
            is VkDateSmartField -> {
                smartField.setSuggestInfo(parseSuggestInfo(json))
            }
            is SerialNumberSmartField -> {
                smartField.apply {
                    setSuggestInfo(parseSuggestInfo(json))

                    val inputsArray = json.optJSONArray("inputs")

                    // getString throws JSONException when "joiner" is missing.
                    val joiner: String = json.getString("joiner")
                    setJoiner(joiner)
                    val maskForSplitting = json.getString("mask")
                    // The limit keeps any extra joiners inside the last part. With joiner " ", two
                    // inputs and mask "AA 99 99", this gives ["AA", "99 99"].
                    val masks = maskForSplitting.split(joiner, limit = inputsArray.length())

                    // Each input needs its own mask part because masks[ind] is read for every
                    // input below.
                    if (masks.size < inputsArray.length()) {
                        throw IllegalStateException("Can't split mask '$maskForSplitting' for all inputs(${inputsArray.length()})")
                    }

                    // Placeholders are split the same way but may be absent or shorter; getOrNull
                    // gives a null description for parts that are missing.
                    val placeholders = (json.optString("placeholder", null)
                            ?.split(joiner, limit = inputsArray.length())
                            ?: emptyList())

                    inputsArray?.let { array ->
                        (0 until array.length()).forEachIndexed { ind, _ ->
                            val jsonSerialNumber = array.getJSONObject(ind)
                            // order receives the input type computed from the input's keyboard,
                            // title receives the mask part and description receives the
                            // placeholder part.
                            SavedFieldState(
                                    id = jsonSerialNumber.getString("id"),
                                    order = getInputType("text", jsonSerialNumber.optString("keyboard", null)),
                                    title = masks[ind],
                                    description = placeholders.getOrNull(ind)
                            ).also { part ->
                                val validationArray: JSONArray? = jsonSerialNumber.optJSONArray("validation")
                                validationArray?.let {
                                    for (i in 0 until it.length()) {
                                        val ruleJson: JSONObject = it.getJSONObject(i)
                                        // Each rule object in the input's "validation" array adds
                                        // one validator to that input.
                                        part.validators.add(validatorFactory.createValidator(ruleJson))
                                    }
                                }
                                // Inputs are added in the order of the "inputs" array.
                                addInput(part)
                            }
                        }
                    }
                }
            }
            is MultichoiceListSmartField -> smartField.apply {
                setJoiner(", ")
            }
        }

        // optString without a fallback returns "" for a missing key, so the action is only added
        // when a non-empty target is given.
        json.optString("translit_target").let {
            if (!it.isNullOrEmpty()) {
                // The action reads from a field source, targets the single key taken from
                // translit_target and uses this field's parameterKey as the value key. It is
                // attached to "value-changed".
                val autoSuggestAction: SmartAction = FieldChangeAction().apply {
                    setSourceType("field")
                    setTargetFieldKeys(listOf(it))
                    setTargetValueKey(smartField.parameterKey)
                }
                smartField.addAction(autoSuggestAction, "value-changed")
            }
        }
    }

    private fun getInputType(type: String?, keyboard: String?): Int {
        val baseType = resolveInputType(type, keyboard, "all")
        // TYPE_MASK_CLASS isolates the class bits. Only text-class types get the extra flags from
        // InputTypeFlagProvider, so other classes, such as number and phone, are returned
        // unchanged.
        return if (baseType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT) {
            baseType or InputTypeFlagProvider()
        } else baseType

    }

    /**
     * Intentionally empty; only onFieldParsed does work among the callbacks.
     */
    override fun onFieldFilled(smartField: SmartField<*>) {}

    override fun onFieldCreated(smartField: SmartField<*>) {}

    class VkPreqFormInflaterBuilder : PreqFormInflater.Builder() {
        /**
         * Builds the inflater from the builder's fieldFactory, validatorFactory and supplements.
         */
        override fun createPreqFormInflater(): PreqFormInflater {
            return VkPreqFormInflater(
                    fieldFactory,
                    validatorFactory,
                    supplements)
        }
    }


    /**
     * The companion is empty; instances come from VkPreqFormInflaterBuilder.
     */
    @Deprecated("No constructor, use builder as AutoService")
    companion object InflaterCompanion
}
