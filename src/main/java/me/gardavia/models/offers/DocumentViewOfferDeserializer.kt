/*
 * Gson deserializer that parses the object as InsuranceOffer when offerType is exactly insurance,
 * and as DocumentViewOffer otherwise.
 */
package me.gardavia.models.offers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DocumentViewOfferDeserializer : JsonDeserializer<DocumentViewOffer> {
    /**
     * This instance has no adapters registered, so parsing with it never calls back into this
     * deserializer.
     */
    private val gson: Gson by lazy { Gson() }

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): DocumentViewOffer {
        // Throws if the element is not a JSON object; a missing key gives null here.
        val offerType = json.asJsonObject["offerType"]

        // A missing or null offerType falls back to a plain DocumentViewOffer.
        val clazz = if (offerType != null && !offerType.isJsonNull && offerType.asString == "insurance") {
            InsuranceOffer::class.java
        } else {
            DocumentViewOffer::class.java
        }

        return gson.fromJson(json, clazz)
    }

    private companion object
}
