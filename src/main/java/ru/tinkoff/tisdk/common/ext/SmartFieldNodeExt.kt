@file:JvmName("SmartFieldNodeExtKt")

package ru.tinkoff.tisdk.common.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField

/*
 * Lookups of the insurance forms in a node of smart fields: a form's fields, or a composed field's
 * inner fields, found by their parameter key (or uuid).
 */

@Suppress("UNCHECKED_CAST")
fun <F : SmartField<*>> Form.getFieldById(key: String): F = findFieldByKey(key) as F

fun Form.getStringFieldById(key: String): SmartField<String> = getFieldById(key)

fun Form.getStringFieldParameterValue(key: String): String? =
    getFieldById<SmartField<*>>(key).parameterValue as String?

fun Form.updateStringFieldValue(key: String, value: String?) =
    getFieldById<SmartField<String>>(key).updateValue(value)

@Suppress("UNCHECKED_CAST")
fun <F : SmartField<*>> SmartField<*>.getFieldById(key: String): F = findInner(this, key) as F

fun SmartField<*>.getStringFieldParameterValue(key: String): String? =
    getFieldById<SmartField<*>>(key).parameterValue as String?

fun SmartField<*>.updateStringFieldValue(key: String, value: String?) =
    getFieldById<SmartField<String>>(key).updateValue(value)

private fun findInner(field: SmartField<*>, key: String): SmartField<*>? {
    for (inner in field.innerFields) {
        if (key == inner.parameterKey || key == inner.uuid) return inner
        findInner(inner, key)?.let { return it }
    }
    return null
}

/** Opens the keyboard for the view, which takes the focus. */
fun Activity.showSoftwareKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
