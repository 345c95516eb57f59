/*
 * Extension helpers that walk a form's fields one level deep. They collect parameter values, visit
 * leaf fields, and find meaningful fields.
 */
package me.gardavia.smartfields

import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormGroup
import ru.tinkoff.core.smartfields.SmartField

/**
 * For parents that split parameter values, each child contributes on its own; every other base
 * field contributes itself. Only meaningful fields with a non-empty key and value are kept, and a
 * repeated key keeps the last value.
 */
fun Form.customObtainFields(): Map<String, Any> {
    val result = hashMapOf<String, Any>()

    fun collect(field: SmartField<*>) {
        if (field.isMeaningful && !field.parameterKey.isNullOrEmpty() && !field.stringValue.isNullOrEmpty()) {
            result[field.parameterKey] = field.stringValue
        }
    }

    baseFields.forEach {
        if (it.hasChildren() && it.isSplittingParameterValues()) {
            it.innerFields.forEach { inner -> collect(inner) }
        } else {
            collect(it)
        }
    }
    return result
}

/**
 * A field with children is replaced by its direct children; deeper levels are not visited.
 */
fun Form.forEach(action: (SmartField<*>) -> Unit) =
    baseFields.forEach {
        when (it.hasChildren()) {
            true -> it.innerFields.forEach(action)
            else -> action(it)
        }
    }

/**
 * Depth-first search: a meaningful descendant found earlier wins over the field itself, which is
 * checked only after all its children.
 */
fun SmartField<*>.getMeaningfulField(): SmartField<*>? {
    if (hasChildren()) {
        innerFields.forEach {
            it.getMeaningfulField()?.let {
                return it
            }
        }

        if (isMeaningful) {
            return this
        }
    } else {
        if (isMeaningful) {
            return this
        }
    }

    return null
}

/**
 * The lazy sequence stops at the first visible form that yields a field. FirstMeaningfulField
 * throws for a form with no meaningful base field.
 */
fun FormGroup.getMeaningfulField() =
    visibleInnerForms.asSequence()
        .map(FirstMeaningfulField)
        .mapNotNull(MeaningfulFieldMapper)
        .firstOrNull()
