/*
 * Wraps the repository's DatabaseConverters as an Rx function that parses a stored server_blobs
 * string into a LightBlob list.
 */
package me.gardavia.repository.local.documents.formcache

import io.reactivex.functions.Function
import me.gardavia.domain.sync.LightBlob

internal class FormScansMapper(private val repository: FormCacheRepository)
    : Function<String, List<LightBlob>> {

    override fun apply(it: String): List<LightBlob> =
            repository.scanDao.parseServerBlobList(it)

}
