/*
 * SmartFieldProperty plus DocumentFieldContract, which the deserializer picks for categorized
 * fields.
 */
package me.gardavia.repository.local.documents

class CategorizedSmartFieldProperty : SmartFieldProperty(), DocumentFieldContract {
}
