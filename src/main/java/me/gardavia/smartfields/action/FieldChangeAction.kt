package me.gardavia.smartfields.action

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannedString
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.action.SmartAction

/**
 * Copies a field's text into its target field, through the target's input filters, so a target
 * that transliterates (Cyrillic to Latin, say) gets the transliterated text.
 */
class FieldChangeAction : SmartAction {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun apply(smartField: SmartField<*>, value: Any?) {
        var text: CharSequence = value?.toString() ?: ""
        val supplements = smartField.form?.fieldSupplements
        for (name in smartField.info.inputFilterNames) {
            val filter = supplements?.getInputFilters(name) ?: continue
            text = filter.filter(text, 0, text.length, SpannedString(""), 0, 0) ?: text
        }
        smartField.updateValueFromString(SpannableString(text).toString(), false)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldChangeAction> {
            override fun createFromParcel(source: Parcel) = FieldChangeAction(source)
            override fun newArray(size: Int) = arrayOfNulls<FieldChangeAction>(size)
        }
    }
}
