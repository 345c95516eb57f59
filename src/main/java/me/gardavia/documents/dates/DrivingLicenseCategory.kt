/*
 * Represents one licence category: an optional index into CategoryCode, a number string and its
 * DocumentDates. The companion turns a list of categories into a comma-separated code string by
 * looking up each index in CategoryCode.values(), so every index depends on the enum's declaration
 * order. Equality and hashing cover index, dates and number together, which keeps them consistent
 * inside hash-based collections.
 */
package me.gardavia.documents.dates

import java.io.Serializable

class DrivingLicenseCategory : Serializable {

    var categoryIndex: Int? = null
        private set

    private var number: String? = null
    private var dates: DocumentDates? = DocumentDates()
    private val comparator = CategoryComparator

    companion object CategoryFormatter {
        // Joins the codes of all categories that have an index, separated by ", "
        fun format(categories: List<DrivingLicenseCategory>): String {
            // Early return; joining an empty list would also give an empty string.
            if (categories.isEmpty()) {
                return ""
            }

            val categoryStrings = arrayListOf<String>()
            categories
                    .filter { it.categoryIndex != null }
                    .mapTo(categoryStrings) { CategoryCode.values()[it.categoryIndex!!].code }
            // joinToString uses ", " as its default separator; for example, indexes [1, null, 4]
            // give "B, BE".
            return categoryStrings.toTypedArray().joinToString()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        other as DrivingLicenseCategory

        if (categoryIndex != other.categoryIndex) return false
        if (dates != other.dates) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using multiplier 31; a null index
        // or null field adds 0.
        var result = categoryIndex ?: 0
        result = 31 * result + (dates?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        return result
    }


    /**
     * Declaration order sets the numeric categoryIndex that format resolves; reordering or
     * inserting constants changes which code an index shows.
     */
    enum class CategoryCode(val code: String, private val label: String) {

        A("A", "Категория A"),
        B("B", "Категория B"),
        C("C", "Категория C"),
        D("D", "Категория D"),
        BE("BE", "Категория BE"),
        CE("CE", "Категория CE"),
        DE("DE", "Категория DE"),
        Tramway("Трамвай", "Трамвай"),
        Trolleybus("Троллейбус", "Троллейбус"),
        A1("A1", "Категория A1"),
        B1("B1", "Категория B1"),
        C1("C1", "Категория C1"),
        D1("D1", "Категория D1"),
        C1E("C1E", "Категория C1E"),
        D1E("D1E", "Категория D1E"),
        T("T", "Категория T"),
        M("M", "Мопед");

        companion object CategoryCodeSets {
            /**
             * Each list is built once on first access, and that same mutable ArrayList is returned
             * to every caller.
             */
            val russianCodes: ArrayList<CategoryCode> by lazy { arrayListOf(A, A1, B, B1, C, C1, D, D1, BE, CE, C1E, DE, D1E, M, Tramway, Trolleybus) }
            val ukraineCodes: ArrayList<CategoryCode> by lazy { arrayListOf(A, A1, B, B1, C, C1, D, D1, BE, CE, C1E, DE, D1E, T) }
        }

        /**
         * Returns the constant's name, for example "Tramway", not its code or label.
         */
        override fun toString(): String = name
    }
}
