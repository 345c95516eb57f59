/*
 * Address details of one suggestion, filled by Gson.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

internal class DaDataSuggestData {
    /**
     * The snake_case names match the reply's JSON keys, because the default Gson maps fields by
     * their exact names.
     */
    var region_kladr_id: String? = null
    var city_kladr_id: String? = null
    var settlement_kladr_id: String? = null
    var street_kladr_id: String? = null
    var house_kladr_id: String? = null
    var city: String? = null
    var settlement: String? = null
    var street: String? = null
    var house: String? = null
    var block: String? = null
    var flat: String? = null
    var postal_code: String? = null
}
