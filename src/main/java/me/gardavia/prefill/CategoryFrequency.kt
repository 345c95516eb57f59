/*
 * Pairs a category id with a count that can be updated in place. Equality and hash use both
 * fields, so entries that share an id but not a count are unequal.
 */
package me.gardavia.prefill

class CategoryFrequency(val categoryId: String, var frequency: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CategoryFrequency) {
            if (categoryId == other.categoryId && frequency == other.frequency) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return categoryId.hashCode() * 31 + frequency
    }

    override fun toString(): String {
        return "CategoryIdToFrequency(id=$categoryId, frequency=$frequency)"
    }
}
