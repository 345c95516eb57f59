/*
 * Turns a document's JSON into display sections using a schema built from the smart JSON and kind
 * id. buildSections parses the document, builds its address and finds the categories array, then
 * walks each schema block's rows. For each row, resolveValue picks the text and isInvalid checks
 * the row's field paths against the invalid list. Rows that resolve to null are dropped, so a
 * section may end up with no fields.
 */
package me.gardavia.screens.main.tabs.documents.show

import me.gardavia.helpers.getNestedValue
import me.gardavia.repository.local.documents.DocumentAddress
import me.gardavia.repository.local.documents.GarvaVioDocument
import org.json.JSONArray
import org.json.JSONObject

class GarvaVioBuilder(smartJson: String,
                       kindId: String) {

  private val schema = GarvaVioDocument(smartJson, kindId)
  /**
   * When identifiers repeat, associateBy keeps the last field for that key.
   */
  private val fieldsByKey = schema.smartFields.associateBy {
    return@associateBy it.identifier
  }

  fun buildSections(documentJson: String, invalidFields: List<String> = emptyList()): List<SmartSection> {
    val document = JSONObject(documentJson)
    val address = DocumentAddress(document, schema.smartFields)
    // Null when the schema has no categories_ts field or it has no path; then category-bound
    // fields resolve to null.
    val categoriesPath = schema.smartFields.find { it.identifier == "categories_ts" }?.path
    val categories = if (categoriesPath != null) document.getNestedValue(categoriesPath) as? JSONArray else null
    return schema.blockProperties.map { section ->
      val fields = ArrayList<SmartFieldEntry>()
      section.rows.forEach { row ->
        val valid = !isInvalid(row, invalidFields)
        val info = resolveValue(document, row, address, categories)
        if (info != null) {
          // info is non-null only when smartFields has a known key, so first() cannot throw here.
          fields.add(SmartFieldEntry(row.smartFields.first(), row.title, info.value, valid,
              ContactType.findByName(info.contactType)))
        }
      }
      // section.basicFields becomes the hasDivider flag, which the renderer uses to place its
      // anchor view.
      return@map SmartSection(section.title, fields, section.basicFields)
    }
  }

  /**
   * A row is invalid when any of its identifiers maps to a schema field whose path is in
   * invalidFields; identifiers with no schema field or no path are skipped.
   */
  private fun isInvalid(row: GarvaVioDocument.GarvaVioRow, invalidFields: List<String>): Boolean {
    return row.smartFields.mapNotNull { schema.smartFields.find { property -> property.identifier == it } }
        .mapNotNull { it.path }
        .any { invalidFields.contains(it) }
  }

  private fun resolveValue(document: JSONObject, row: GarvaVioDocument.GarvaVioRow, address: DocumentAddress,
                           categories: JSONArray?): SmartFieldInfo? {
    // Unknown identifiers are dropped, so a row with one known and one unknown identifier takes
    // the single-field branch.
    val properties = row.smartFields.mapNotNull { fieldsByKey[it] }
    return when {
      properties.size == 1 -> {
        val prop = properties[0]
        when {
          prop.identifier == "registered_address" -> {
            SmartFieldInfo(address.formatFlat(), prop.contact)
          }
          prop.categoryId != null -> {
            if (categories != null)  {
              // Linear scan for a category whose int code, as a string, equals categoryId: code 7
              // matches "7" but not "07".
              for (i in 0..(categories.length() - 1)) {
                val category = categories.getJSONObject(i)
                if (category.getInt("code").toString() == prop.categoryId) {
                  return SmartFieldInfo(prop.readString(category), prop.contact)
                }
              }
            }
            // No categories array or no matching code hides the row.
            return null
          }
          // Fields inside the address are already shown as the registered address
          prop.path?.let { path -> address.hasAddress() && path.contains(address.getPath()!!) } == true -> {
            return null
          }
          else -> {
            SmartFieldInfo(prop.readString(document), prop.contact)
          }
        }
      }
      // Reached when none of the row's identifiers is in the schema.
      properties.isEmpty() -> {
        return null
      }
      else -> {
        // Null values are left out and the rest joined with the row's joiner or a space, e.g. "A"
        // and "B" give "A B"; no contact type is set.
        val valuesList = properties.mapNotNull { it.readString(document) }
        SmartFieldInfo(valuesList.joinToString(separator = row.joiner ?: " "))
      }

    }
  }

}
