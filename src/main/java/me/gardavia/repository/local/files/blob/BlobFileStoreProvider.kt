package me.gardavia.repository.local.files.blob

import me.gardavia.App
import me.gardavia.data.files.FileCache

/**
 * Resolves the [FileCache] from the application component on demand.
 */
internal class BlobFileStoreProvider(
    private val provider: ImageFileProvider,
) : () -> FileCache {

    override operator fun invoke(): FileCache {
        // Looks up the cache on every call instead of keeping a reference, so the current app
        // component is used.
        return App[provider.context].component.fileCache()
    }

}
