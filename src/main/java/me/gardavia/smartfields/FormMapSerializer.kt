/*
 * Copies values between a Form and a map keyed by each field's parameterKey. updateFormWith
 * applies the registered_address field first, then walks the base fields, descending into inner
 * fields for parents, and refreshes each field's short view. write flattens the same structure
 * back into a map.
 */
package me.gardavia.smartfields

import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormSerializer
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.fields.StringSmartField

class FormMapSerializer(target: Form) : FormSerializer<Map<String, Any?>>(target) {

    @Suppress("UNCHECKED_CAST")
    override fun updateFormWith(representation: Map<String, Any?>): Boolean {
        // An empty map changes nothing and returns false; any non-empty map returns true even if
        // none of its keys match.
        if (representation.isEmpty()) return false

        var values = representation

        // The registered address is applied first and excluded from the general pass below
        val registeredAddressField = targetForm.findFieldByKey("registered_address")
        registeredAddressField?.let {
            // A field is overwritten only when it is empty or the map has a non-null value for it,
            // so a missing key never clears a filled field, while a null value still reaches an
            // empty one.
            if (it.value == null || representation["registered_address"] != null) {
                (it as SmartField<Any>).updateValue(representation["registered_address"])
            }
            it.updateShortView(true)
            // toMutableMap copies the map first, so the caller's representation keeps its
            // registered_address entry.
            values = values.toMutableMap().apply { remove("registered_address") }
        }

        targetForm.baseFields.forEach { field ->
            if (field.hasChildren()) {
                field.innerFields.forEach { innerField ->
                    val nextValue = values[innerField.parameterKey]

                    if (innerField.value == null || nextValue != null) {
                        if (innerField != registeredAddressField) {
                            // Non-null values for string fields go through toString, so a number
                            // 42 is stored as "42".
                            if (innerField is StringSmartField && nextValue != null) innerField.updateValue(
                                nextValue.toString()
                            )
                            else (innerField as SmartField<Any>).updateValue(nextValue)
                        }
                    }
                }

                field.updateShortView(true)
            } else {
                val nextValue = values[field.parameterKey]

                if (field.value == null || nextValue != null) {
                    if (field != registeredAddressField) {
                        if (field is StringSmartField && nextValue != null) field.updateValue(nextValue.toString())
                        else (field as SmartField<Any>).updateValue(nextValue)
                    }
                }

                field.updateShortView(true)
            }
        }

        return true
    }

    /**
     * Parent fields are not written themselves, only their inner fields; if two fields share a
     * parameterKey, the later one wins.
     */
    override fun write(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        targetForm.baseFields.forEach { field ->
            if (field.hasChildren()) {
                field.innerFields.forEach { innerField ->
                    map[innerField.parameterKey] = innerField.value
                }
            } else {
                map[field.parameterKey] = field.value
            }
        }

        return map
    }
}
