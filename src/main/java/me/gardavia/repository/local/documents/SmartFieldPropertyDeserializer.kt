package me.gardavia.repository.local.documents

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Триаж SmartFieldProperty, в том числе на следующие типы:
 * DateField - property не содержит category_id, type == date
 * DateSmartFieldProperty - property содержит category_id, type == date
 * CategorizedSmartFieldProperty - property содержит category_id, type не из известных
 * SmartFieldProperty - property не содержит category_id, type не из известных
 */
class SmartFieldPropertyDeserializer(private val kindId: String) : JsonDeserializer<SmartFieldProperty> {

	override fun deserialize(json: JsonElement,
							 typeOfT: Type,
							 deserializationContext: JsonDeserializationContext): SmartFieldProperty {
		// Throws if json is not an object. An explicit JSON null under these keys is a JsonNull,
		// and asString on it throws.
		val jsonObject = json.asJsonObject
		val categoryId = jsonObject["category_id"]?.asString
		val identifier = jsonObject["identifier"]?.asString
		val type = jsonObject["type"]?.asString
		val clazz = when (type) {
			"multi_options" -> when {
				// Only the listed driving-licence kinds send their category field here; other
				// kinds are routed by identifier.
				driversLicenseKinds.contains(kindId)
						&& identifier == "category" -> {
					SmartFieldSetJsonAdapter::class.java
				}
				else ->
					when (identifier) {
						"categories_ts" -> RelatedOptionsField::class.java
						else -> OptionsMultiField::class.java
					}
			}
			"options" -> SingleOptionField::class.java
			"number" -> IntegerField::class.java
			"date" -> if (categoryId != null) DateSmartFieldProperty::class.java else DateField::class.java
			"serial_number" -> CompositeField::class.java
			"checkbox" -> CheckboxSmartFieldProperty::class.java
			else -> if (categoryId != null) CategorizedSmartFieldProperty::class.java else SmartFieldProperty::class.java
		}
		// Each chosen class must extend SmartFieldProperty and must not resolve back to this
		// deserializer, or Gson recurses.
		return deserializationContext.deserialize(json, clazz)
	}

	companion object {
		private val driversLicenseKinds = listOf(
				"KazDriversLic",
				"RusDriversLicOld",
				"RusDriversLicOldest")
	}
}
