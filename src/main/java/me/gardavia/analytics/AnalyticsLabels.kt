/*
 * Turns app values into the fixed strings sent as analytics labels: source categories, sync
 * conflict codes, document kinds and document types.
 */
package me.gardavia.analytics

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.papers.PapersCategory

object AnalyticsLabels {

    // region Navigation

    fun sourceName(source: PapersCategory.Type): String = when (source) {
        PapersCategory.Type.DOCS -> "docs"
        PapersCategory.Type.FINANCES -> "cards"
        PapersCategory.Type.NOTES -> "notes"
        PapersCategory.Type.ACCOUNTS -> "passwords"
    }

    // endregion

    // region Synchronization

    fun syncConflictName(type: Int): String {
        // Only codes 1 to 3 are known; any other int throws IllegalStateException.
        return when (type) {
            1 -> "COOP_MODIFICATION"
            2 -> "LOCAL_REMOVAL"
            3 -> "REMOTE_REMOVAL"
            else -> throw IllegalStateException("Unknown sync conflict type")
        }
    }
    // endregion

    // region Documents

    fun kindCategory(kindId: String): String {
        // The cardTypes check comes first, so any kind listed there counts as a card. Note yields
        // an empty string here but "note" in kindLabel.
        return when (kindId) {
            in DocumentTypes.cardTypes -> return "card"
            "UserProfiles" -> return "login"
            "Note" -> ""
            else -> return "document"
        }
    }

    fun kindLabel(kindId: String): String {
        return when (kindId) {
            in DocumentTypes.cardTypes -> return "card"
            "UserProfiles" -> return "login"
            "Note" -> return "note"
            else -> return "document"
        }
    }

    fun emptyOrAll(empty: Boolean): String {
        return if (empty) "empty" else "all"
    }

    /**
     * Types not in EventTracker.DOCUMENT_TYPES collapse to "other".
     */
    fun docTypeOrOther(docType: String): String {
        return if (EventTracker.DOCUMENT_TYPES.contains(docType)) docType else "other"
    }

    // endregion
}
