/*
 * Holds the arrays, lookup maps and secret-keeping flag for one import. Each call to iterator
 * starts a fresh PaperIterator, so every pass re-reads and rebuilds all papers from the JSON.
 */
package me.gardavia.legacy.load

import me.gardavia.repository.local.db.legacy.LegacyBlob
import me.gardavia.repository.local.db.legacy.LegacyDocument
import org.json.JSONArray

internal class PaperSequence(
        val decryptor: PaperDecryptor,
        val attachments: JSONArray,
        val papers: JSONArray,
        val legacyPapers: Map<String, LegacyDocument>,
        val folders: JSONArray,
        val keepSecrets: Boolean,
        val typeNames: Map<Long?, String>,
        val legacyBlobs: Map<String, LegacyBlob>
) : Iterable<ImportedPaper> {
    override fun iterator(): Iterator<ImportedPaper> = PaperIterator(this)
}
