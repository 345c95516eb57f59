/*
 * Supplies address suggestions for smart fields. An empty query returns suggestions from the use
 * case, and any other query goes to the inherited address lookup. filter must run before
 * performQuery, because it records the field's provider name, which performQuery and
 * isAddressProvider both read. For the "address" provider, each suggestion's JSON value is
 * reshaped into the keys the base address item expects.
 */
package me.gardavia.smartfields

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.c.garvavio.SmartSuggestUseCase
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.api.api.RequestExecutor
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem
import ru.tinkoff.core.smartfields.api.suggest.preq.AddressDadataSuggestProvider
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.suggest.StringSuggest
import ru.tinkoff.core.smartfields.suggest.SuggestProvider

class AddressSuggestProvider(
        private val provideSuggestUseCase: SmartSuggestUseCase,
        apiConfigurator: SmartFieldsApiConfigurator,
        requestExecutor: RequestExecutor
) : AddressDadataSuggestProvider(apiConfigurator, requestExecutor) {

    companion object

    /**
     * Set only in filter; reading it before the first filter call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestsProviderName: String

    private val isAddressProvider: Boolean
        get() = suggestsProviderName == "address"

    override fun filter(query: String, smartField: SmartField<*>, suggestInfo: SuggestInfo) {
        suggestsProviderName = smartField.info.suggestsProviderName
        super.filter(query, smartField, suggestInfo)
    }

    override fun performQuery(q: SuggestProvider.Query): Any {
        if (q.query.isEmpty()) {
            return provideSuggestUseCase.suggest(suggestsProviderName)
                    .map { suggest -> if (isAddressProvider) suggest.toAddressSuggest() else suggest }
        } else {
            return super.performQuery(q)
        }
    }

    /**
     * Parses value as a JSON object of string pairs and copies source keys into target keys, for
     * example humanReadable into address_title and region into place. A missing source key becomes
     * an empty string, and the original keys stay in the map.
     */
    private fun StringSuggest.toAddressSuggest(): StringSuggest {
        val type = object : TypeToken<Map<String, String>>() {}.type
        val addressMap = Gson().fromJson<MutableMap<String, String>>(value, type)
        addressMap["address_title"] = addressMap["humanReadable"] ?: ""
        addressMap["place"] = addressMap["region"] ?: ""
        addressMap["area"] = addressMap["district"] ?: ""
        addressMap["city"] = addressMap["point"] ?: ""
        addressMap["flat"] = addressMap["apartment"] ?: ""
        // The suggestion's title is the humanReadable text (or empty), and the whole map travels
        // along as additionalInfo.
        return PreqSuggestItem.createInstance(addressMap["address_title"]).apply {
            additionalInfo = addressMap
        }
    }
}
