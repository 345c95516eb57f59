package me.gardavia.smartfields.view

import android.content.Context
import android.view.View
import android.view.ViewParent
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField
import ru.tinkoff.core.smartfields.input.InputServiceInfo

/**
 * An input-service button whose short view always starts the service of its target field:
 * a click goes to FixedInputClickListener instead of the form.
 */
class FixedInputServiceSmartField : InputServiceSmartField() {

    /**
     * The field the service fills, found by the target key in the form; null while detached.
     */
    val targetField: SmartField<*>?
        get() = if (isAttachedToForm) form.findFieldById(0, targetFieldKey) else null

    /**
     * The service registered in the form under the field's input service id, or null.
     */
    fun getInputServiceInfo(field: SmartField<*>): InputServiceInfo? =
        field.info.inputServiceId?.let { form.inputServiceInfoMap[it] }

    override fun onCreateShortView(context: Context?, parent: ViewParent?): View {
        val view = super.onCreateShortView(context, parent)
        view.setOnClickListener(FixedInputClickListener(this))
        return view
    }
}
