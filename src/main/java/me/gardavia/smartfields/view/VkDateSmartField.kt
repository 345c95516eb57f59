/*
 * Date field with prefetched-suggestion support: the suggest info is saved alongside the base
 * state in the parcel, edited text is sent to a DefaultPreqSuggestProvider for filtering, and a
 * picked suggestion's string is written into the value view.
 */
package me.gardavia.smartfields.view

import android.content.Context
import android.os.Parcel
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import me.gardavia.R
import me.gardavia.smartfields.DefaultPreqSuggestProvider
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.fields.DateSmartField
import ru.tinkoff.core.smartfields.suggest.StringSuggest

class VkDateSmartField : DateSmartField() {

    private var suggestInfo: SuggestInfo? = null

    private var valueView: EditText? = null

    override fun writeToParcel(dest: Parcel?) {
        // The suggest info is written before the base state; fillByParcel reads it first, so the
        // two orders must match.
        dest?.writeParcelable(suggestInfo, 0)
        super.writeToParcel(dest)
    }

    override fun fillByParcel(src: Parcel?) {
        suggestInfo = src?.readParcelable(SuggestInfo::class.java.classLoader)
        super.fillByParcel(src)
    }

    fun setSuggestInfo(suggestInfo: SuggestInfo?) {
        this.suggestInfo = suggestInfo
        // The provider name follows the suggest info's identifier; null clears it.
        info.suggestsProviderName = suggestInfo?.getIdentifier()
    }

    override fun onCreateFullView(context: Context?, viewContainer: ViewParent?): View {
        return super.onCreateFullView(context, viewContainer).also {
            // Keeps the value EditText so that onSuggestPicked can write into it.
            valueView = it.findViewById(R.id.value)
        }
    }

    override fun onValueTextEdited(charSequence: CharSequence?) {
        super.onValueTextEdited(charSequence)
        filterSuggests(charSequence.toString())
    }

    private fun filterSuggests(newText: String) {
        (suggestProvider as? DefaultPreqSuggestProvider)?.filter(newText, this, suggestInfo)
    }

    override fun onSuggestPicked(value: Any?) {
        super.onSuggestPicked(value)
        // The suggestion is cast to StringSuggest, and its string replaces the visible text after
        // the base handling.
        val suggestValue = (value as StringSuggest).getValue()
        valueView?.setText(suggestValue)
    }
}
