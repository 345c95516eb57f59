package me.gardavia.repository.local.files.blob

import me.gardavia.App

/**
 * Resolves the [BlobRepository] from the application component on demand.
 */
internal class BlobRepositoryProvider(private val provider: ImageFileProvider) : () -> BlobRepository {
    /**
     * Looks up the repository on every call instead of keeping it, so the current app component is
     * used.
     */
    override operator fun invoke(): BlobRepository =
        App[provider.context].component.blobRepository()
}
