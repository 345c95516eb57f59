/*
 * Orders documents by their form's weight, ascending; equal weights compare equal.
 */
package me.gardavia.documents

class ByTimestampComparator : Comparator<Document> {
    override fun compare(first: Document, second: Document) = compareValues(first.form.weight, second.form.weight)
}
