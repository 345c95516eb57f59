/*
 * Adds or removes a single EditText input filter.
 */
package me.gardavia.helpers

import android.text.InputFilter
import android.widget.EditText

fun EditText.addInputFilter(inputFilter: InputFilter) {
    // Going through a set keeps the order and drops duplicates, so adding a filter that is already
    // present changes nothing.
    filters = filters.toMutableSet().apply {
        add(inputFilter)
    }.toTypedArray()
}

fun EditText.removeInputFilter(inputFilter: InputFilter) {
    filters = filters.toMutableSet().apply {
        remove(inputFilter)
    }.toTypedArray()
}
