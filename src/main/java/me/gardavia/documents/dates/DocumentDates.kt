/*
 * Data class grouping optional delivery, expiration and entry dates; equals and hashCode use all
 * three.
 */
package me.gardavia.documents.dates

data class DocumentDates(
        private var delivery: MillisDate? = null,
        private var expiration: MillisDate? = null,
        private var entry: MillisDate? = null)
