/*
 * Retrofit declarations for papers and their blobs, all under one contact path. They list, create,
 * update and delete papers, and create, upload, download and delete blobs addressed by kind,
 * paper, attribute and blob id. Every method sends a REQUEST_TYPE_HEADER naming its operation,
 * which defaults to a companion constant in every method except createPaper. createBlob posts to
 * the attribute path, while uploadBlobFile and downloadBlob move the bytes at the blob's /data
 * path.
 */
package me.gardavia.api2

import okhttp3.MultipartBody
import okhttp3.RequestBody
import me.gardavia.api.storage.model.BlobResponse
import me.gardavia.api.storage.model.BlobWrapper
import me.gardavia.api.storage.model.PapersResponse
import me.gardavia.di2.PaperHolder
import me.gardavia.repository.backend.network.response.ApiError
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.executors.InputStreamBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface PaperApi {

    companion object {
        /**
         * Header names that carry the download's id and size; only downloadBlob sends them.
         */
        const val DOWNLOAD_ID_HEADER = "DownloadBlobId"
        const val DOWNLOAD_SIZE_HEADER = "DownloadBlobSize"

        /**
         * Header whose value tags each request with one of the operation names below.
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

    @GET("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    @Streaming
    fun downloadBlob(@Path("kindId") kindId: String,
                     @Path("paperId") paperId: String,
                     @Path("attributeId") attributeId: String,
                     @Path("blobId") blobId: String,
                     @Header(DOWNLOAD_ID_HEADER) downloadId: String,
                     @Header(DOWNLOAD_SIZE_HEADER) size: String,
                     @Header(REQUEST_TYPE_HEADER) requestType: String = GET_BLOB_REQ): ExecutingCall<InputStreamBody>

    /**
     * When modifiedSince is null, Retrofit leaves the ifModifiedSince query parameter out
     * entirely, so no filter value is sent.
     */
    @GET("paper/contact/CONTACT_ID/all")
    fun getAllPapers(@Query("ifModifiedSince") modifiedSince: Long? = null,
                     @Header(REQUEST_TYPE_HEADER) requestType: String = GET_ALL_REQ): ExecutingCall<PapersResponse>

    /**
     * Unlike the other methods, requestType has no default here, so each caller must pass the tag
     * itself.
     */
    @POST("paper/contact/CONTACT_ID/{kindId}")
    fun createPaper(@Path("kindId") documentType : String,
                    @Body body: RequestBody,
                    @Header(REQUEST_TYPE_HEADER) requestType: String): ExecutingCall<PaperHolder>

    @PUT("paper/contact/CONTACT_ID/{kindId}/{paperId}")
    fun updateDocument(@Path("kindId") documentType : String,
                       @Path("paperId") paperId: String,
                       @Body body: RequestBody,
                       @Header(REQUEST_TYPE_HEADER) requestType: String = UPDATE_PAPER_REQ): ExecutingCall<PaperHolder>

    @DELETE("paper/contact/CONTACT_ID/{kindId}/{paperId}")
    fun deleteDocument(@Path("kindId") documentType : String,
                       @Path("paperId") paperId: String,
                       @Header(REQUEST_TYPE_HEADER) requestType: String = DELETE_PAPER_REQ): ExecutingCall<ApiError>

    /**
     * BlobWrapper is turned into the request body by the configured converter, whereas createPaper
     * and updateDocument pass a prebuilt RequestBody.
     */
    @POST("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}")
    fun createBlob(@Path("kindId") documentType : String,
                   @Path("paperId") paperId: String,
                   @Path("attributeId") attributeId: String,
                   @Body body: BlobWrapper,
                   @Header(REQUEST_TYPE_HEADER) requestType: String = CREATE_BLOB_REQ): ExecutingCall<BlobResponse>

    /**
     * Sends the file as a single multipart part to the blob's /data path, which is the same path
     * downloadBlob reads from.
     */
    @Multipart
    @PUT("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    fun uploadBlobFile(@Path("kindId") kindId: String,
                       @Path("paperId") paperId: String,
                       @Path("attributeId") attributeId: String,
                       @Path("blobId") blobId: String,
                       @Part file: MultipartBody.Part,
                       @Header(REQUEST_TYPE_HEADER) requestType: String = UPLOAD_BLOB_REQ) : ExecutingCall<BlobResponse>

    /**
     * Removes one blob by its full four-id path; like deleteDocument, the response is typed as
     * ApiError.
     */
    @DELETE("paper/contact/CONTACT_ID/{kindId}/{paperId}/{attributeId}/{blobId}")
    fun deleteBlob(@Path("kindId") kindId: String,
                   @Path("paperId") paperId: String,
                   @Path("attributeId") attributeId: String,
                   @Path("blobId") blobId: String,
                   @Header(REQUEST_TYPE_HEADER) requestType: String = DELETE_BLOB_REQ) : ExecutingCall<ApiError>
}
