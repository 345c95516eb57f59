package me.gardavia.api2

import j.G
import j.P
import me.gardavia.api.storage.model.BlobResponse
import me.gardavia.api.storage.model.BlobWrapper
import me.gardavia.api.storage.model.PapersResponse
import me.gardavia.di2.PaperHolder
import me.gardavia.repository.backend.network.response.ApiError
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.executors.InputStreamBody

import retrofit2.a.a_2
import retrofit2.a.b_2
import retrofit2.a.f_2
import retrofit2.a.i_2
import retrofit2.a.l_2
import retrofit2.a.o_2
import retrofit2.a.p
import retrofit2.a.q
import retrofit2.a.s
import retrofit2.a.t
import retrofit2.a.w

interface PaperApi {

    companion object {
        /**
         * The header names below are sent with each request. Renaming one changes what goes out on
         * the wire.
         */
        const val DOWNLOAD_ID_HEADER = "DownloadBlobId"
        const val DOWNLOAD_SIZE_HEADER = "DownloadBlobSize"

        /**
         * The header name equals its own constant name. Each method below defaults it to its own
         * request-type value.
         */
        const val REQUEST_TYPE_HEADER = "REQUEST_TYPE_HEADER"
        const val UPDATE_PAPER_REQ = "UPDATE_PAPER_REQ"
        const val DELETE_PAPER_REQ = "DELETE_PAPER_REQ"
        const val UPLOAD_BLOB_REQ = "UPLOAD_BLOB_REQ"
        const val CREATE_BLOB_REQ = "CREATE_BLOB_REQ"
        const val GET_BLOB_REQ = "GET_BLOB_REQ"
        const val DELETE_BLOB_REQ = "DELETE_BLOB_REQ"
        const val GET_ALL_REQ = "GET_ALL_REQ"
    }

    /**
     * Each path placeholder must keep the same name as the string on its parameter, or the call
     * cannot bind it.
     */
    @f_2("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    @w
    fun downloadBlob(@s("kindId") kindId: String,
                     @s("paperId") paperId: String,
                     @s("attributeId") attributeId: String,
                     @s("blobId") blobId: String,
                     @i_2(DOWNLOAD_ID_HEADER) downloadId: String,
                     @i_2(DOWNLOAD_SIZE_HEADER) size: String,
                     @i_2(REQUEST_TYPE_HEADER) requestType: String = GET_BLOB_REQ): ExecutingCall<InputStreamBody>

    @f_2("paper/contact/CONTACT_ID/all")
    fun getAllPapers(@t("ifModifiedSince") modifiedSince: Long? = null,
                     @i_2(REQUEST_TYPE_HEADER) requestType: String = GET_ALL_REQ): ExecutingCall<PapersResponse>

    @o_2("paper/contact/CONTACT_ID/{kindId}")
    fun createPaper(@s("kindId") documentType : String,
                    @a_2 body: P,
                    @i_2(REQUEST_TYPE_HEADER) requestType: String): ExecutingCall<PaperHolder>

    @p("paper/contact/CONTACT_ID/{kindId}/{paperId}")
    fun updateDocument(@s("kindId") documentType : String,
                       @s("paperId") paperId: String,
                       @a_2 body: P,
                       @i_2(REQUEST_TYPE_HEADER) requestType: String = UPDATE_PAPER_REQ): ExecutingCall<PaperHolder>

    @b_2("paper/contact/CONTACT_ID/{kindId}/{paperId}")
    fun deleteDocument(@s("kindId") documentType : String,
                       @s("paperId") paperId: String,
                       @i_2(REQUEST_TYPE_HEADER) requestType: String = DELETE_PAPER_REQ): ExecutingCall<ApiError>

    @o_2("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}")
    fun createBlob(@s("kindId") documentType : String,
                   @s("paperId") paperId: String,
                   @s("attributeId") attributeId: String,
                   @a_2 body: BlobWrapper,
                   @i_2(REQUEST_TYPE_HEADER) requestType: String = CREATE_BLOB_REQ): ExecutingCall<BlobResponse>

    /**
     * The attribute and blob ids must already exist, normally from createBlob for the same kind,
     * paper and attribute.
     */
    @l_2
    @p("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    fun uploadBlobFile(@s("kindId") kindId: String,
                       @s("paperId") paperId: String,
                       @s("attributeId") attributeId: String,
                       @s("blobId") blobId: String,
                       @q file: G.b_2,
                       @i_2(REQUEST_TYPE_HEADER) requestType: String = UPLOAD_BLOB_REQ) : ExecutingCall<BlobResponse>

    @b_2("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}")
    fun deleteBlob(@s("kindId") kindId: String,
                   @s("paperId") paperId: String,
                   @s("attributeId") attributeId: String,
                   @s("blobId") blobId: String,
                   @i_2(REQUEST_TYPE_HEADER) requestType: String = DELETE_BLOB_REQ) : ExecutingCall<ApiError>
}
