/*
 * Downloads the printed-policy attachments of one insurance policy and stores each one as a blob.
 * loadAttachments asks the policy API for the attachment list and turns each relative path into a
 * full URI with buildUri. It keeps only attachments whose extension maps to a MIME type, and
 * downloadBlob fetches each one with the download client and saves the bytes in the blob
 * repository. Any failure along the way makes the whole call return an empty list.
 */
package me.gardavia.importer

import android.net.Uri
import me.gardavia.di2.BackendAddress
import me.gardavia.di2.ClientRegistry
import me.gardavia.f.a.a.policy.PolicyApi
import me.gardavia.repository.backend.network.response.InsurancePolicy
import me.gardavia.repository.local.files.blob.BlobMetaInfo
import me.gardavia.repository.local.files.blob.BlobNameUtils
import me.gardavia.repository.local.files.blob.BlobRepository
import timber.log.Timber
import okhttp3.Request
import java.net.URL

class AttachmentLoader(
    private val insuranceApi: PolicyApi,
    private val okHttpClientFactory: ClientRegistry,
    private val imageStore: BlobRepository
) {

    /**
     * The client is taken from the registry on the first download only, so a call with no
     * downloadable attachments never creates it.
     */
    private val okHttpClient by lazy {
        okHttpClientFactory.getClient(ClientRegistry.CLIENT_TYPE_DOWNLOAD)
    }

    fun loadAttachments(policy: InsurancePolicy): List<BlobMetaInfo> {
        return try {
            val attachments = insuranceApi.getPrintedPolicy(
                policy.termNumber.orEmpty(),
                policy.policyNumber.orEmpty()
            ).execute()

            attachments.mapNotNull {
                val uri = buildUri(it.path.orEmpty())
                // An attachment whose extension has no MIME type is dropped instead of failing the
                // list.
                BlobNameUtils.getMimeType(it.extension.orEmpty())?.let { mimeType ->
                    downloadBlob(uri, mimeType)
                }
            }
        } catch (e: Exception) {
            // This catches errors from the API call and from every download, including a
            // non-success status, so one failed download yields an empty list even if earlier
            // attachments were already saved.
            Timber.e(e)
            emptyList()
        }
    }

    // Resolves a relative attachment path with its query against the API host
    private fun buildUri(url: String): Uri {
        val path = url.substringBefore('?')
        // Without a '?', substringAfter returns the whole string, which has no '=' and so adds no
        // query pair. For example, "/files/a.pdf?id=5&x=&sig=k" gives the path "/files/a.pdf" and
        // the query "id=5&sig=k", because pairs with an empty name or value are dropped.
        val params = url.substringAfter('?')
        val baseUri = Uri.parse(BackendAddress.of("https://api.provider.example"))
        val builder = baseUri.buildUpon().encodedPath(path)
        val pairs = mutableListOf<String>()
        params.split("&").forEach {
            val param = it.substringBefore('=', "")
            val value = it.substringAfter('=', "")

            if (param.isNotEmpty() && value.isNotEmpty())
                pairs.add("$param=$value")
        }
        if (pairs.isNotEmpty())
            builder.encodedQuery(pairs.joinToString("&"))

        return builder.build()
    }

    private fun downloadBlob(uri: Uri, mimeType: String): BlobMetaInfo? {
        val requestBuilder = Request.Builder()
            .url(
                URL(uri.toString())
            )

        requestBuilder.header("Content-Type", mimeType)

        val response = okHttpClient.newCall(
            requestBuilder.build()
        ).execute()

        if (!response.isSuccessful) {
            response.close()
            // error throws IllegalStateException, which the catch in loadAttachments handles.
            error("Attachment download failed with status ${response.code()}")
        }

        val responseBody = response.body() ?: return null

        return responseBody.byteStream()?.use {
            imageStore.saveBytes(
                contentType = mimeType,
                data = it.readBytes()
            )
        }
    }
}
