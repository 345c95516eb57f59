package me.gardavia.domain.sync

import me.gardavia.domain.papers.model.LocalBlob

/**
 * Copies a blob with serverUid set to null and every other field unchanged.
 */
internal object BlobResetFunction : (LocalBlob) -> LocalBlob {
    override fun invoke(blob: LocalBlob) = blob.copy(serverUid = null)
}
