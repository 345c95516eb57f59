/*
 * Orders driving licence categories by categoryIndex, placing categories with no index before
 * those that have one.
 */
package me.gardavia.documents.dates

object CategoryComparator : Comparator<DrivingLicenseCategory> {
    override fun compare(o1: DrivingLicenseCategory?, o2: DrivingLicenseCategory?): Int {

        // Both arguments must be non-null; a null category throws NullPointerException here.
        val categoryIndex1 = o1!!.categoryIndex
        val categoryIndex2 = o2!!.categoryIndex

        return when {
            // Checked first, so two null indexes compare as equal instead of reaching the null
            // branches.
            categoryIndex1 == categoryIndex2 -> 0
            categoryIndex1 == null -> -1
            categoryIndex2 == null -> 1
            else -> categoryIndex1.compareTo(categoryIndex2)
        }
    }
}
