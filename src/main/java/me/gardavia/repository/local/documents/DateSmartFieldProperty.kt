/*
 * DateField plus DocumentFieldContract, which the deserializer picks for date fields that have a
 * category_id.
 */
package me.gardavia.repository.local.documents

class DateSmartFieldProperty : DateField(), DocumentFieldContract {
}
