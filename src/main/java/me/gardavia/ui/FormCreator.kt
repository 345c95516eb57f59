/*
 * Holds one click listener and hands it to the given LayoutFormInflater each time a form is
 * inflated into a view group.
 */
package me.gardavia.ui

import android.content.Context
import android.view.ViewGroup

import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.LayoutFormInflater

class FormCreator(
    private val listener: Form.SmartFieldClickListener
) {

    fun createForm(context: Context, sourceViewGroup: ViewGroup, layoutFormInflater: LayoutFormInflater): Form =
        layoutFormInflater.inflateForm(context, sourceViewGroup, listener)

}
