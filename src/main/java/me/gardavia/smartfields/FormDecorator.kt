/*
 * Supplies the divider view drawn above each form in a decorated brick layout and keeps the titled
 * dividers' visibility in step with the form's fields. Each call to getFormDecorationView advances
 * a counter, so the result depends on call order. Titled dividers are remembered by form uuid, and
 * onFormViewsUpdated later refreshes only those.
 */
package me.gardavia.smartfields

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import me.gardavia.R
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout

class FormDecorator : DecoratedBrickLayout.FormDecoratorAdapter {

    private val decorationViews: MutableMap<String, View> = ArrayMap()
    /**
     * Starts at -1 so the first call sees 0. It is never reset, so one instance counts forms
     * across all of its calls.
     */
    private var formCounter = -1

    override fun getFormDecorationView(context: Context, form: Form, group: ViewGroup?): View {
        ++formCounter
        val title = form.title

        // The first form, and the second when it has no title, get an empty placeholder View
        // instead of a divider.
        if (formCounter == 0 || formCounter == 1 && title.isNullOrBlank()) {
            return View(context)
        }

        val inflater = LayoutInflater.from(context)
        return if (title.isNullOrBlank()) {
            inflater.inflate(R.layout.smartfield_group_empty_divider, group, false)
        }
        else {
            val view = inflater.inflate(R.layout.smartfield_group_divider, group, false) as TextView
            view.text = title
            view.visibility = resolveVisibility(form)
            // Only titled dividers are stored, since untitled ones have no visibility to update.
            decorationViews[form.uuid] = view
            view
        }
    }

    /**
     * Shown only when the title is non-empty and the form still has visible fields, so a titled
     * section whose fields are all hidden loses its header.
     */
    private fun resolveVisibility(form: Form) = if (!TextUtils.isEmpty(form.title)
                    && form.containsVisibleFields()) View.VISIBLE else View.GONE

    override fun onFormViewsUpdated(formGroup: Form) {
        for ((key, view) in decorationViews) {
            // Every stored uuid is looked up again in the updated group before its visibility is
            // recomputed.
            val form = formGroup.findFormByUuid(key)
            view.visibility = resolveVisibility(form)
        }
    }

}
