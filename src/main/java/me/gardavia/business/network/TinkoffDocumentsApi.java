/*
 * Retrofit interface for documents stored under a contact, addressed by a path that deepens from
 * contactId through kindId, paperId and attributeId to blobId. Create and update bodies are sent
 * as DocumentRequest, and most replies arrive in an ApiEnvelope wrapped in Response, so any HTTP
 * status is emitted as a value for the caller to inspect. Retrofit URL-encodes @Path arguments, so
 * an id containing a slash stays one segment.
 */
package me.gardavia.business.network;

import me.gardavia.api.model.documents.ApiEnvelope;
import me.gardavia.api.model.documents.DocumentInfo;
import me.gardavia.api.model.documents.DocumentList;
import me.gardavia.api.model.documents.DocumentSaved;
import me.gardavia.api.model.documents.DocumentRequest;
import me.gardavia.api.model.documents.PaperContact;
import me.gardavia.api.model.documents.blob.BlobInfo;
import me.gardavia.api.model.documents.blob.BlobRequest;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TinkoffDocumentsApi {
    /**
     * POSTs a new document to the kind path, which has no paperId; updateDocument instead PUTs to
     * a path that includes one.
     */
    @POST("paper/contact/{contactId}/{kindId}")
    Observable<Response<ApiEnvelope<DocumentSaved>>> saveDocument(@Path("contactId") String contactId,
                                                                  @Path("kindId") String kindId,
                                                                  @Body DocumentRequest data);

    /**
     * Fetches the contact's document list through the literal all segment; Retrofit sends
     * showStatus as the text true or false.
     */
    @GET("paper/contact/{contactId}/all")
    Observable<Response<ApiEnvelope<DocumentList>>> getAllDocuments(@Path("contactId") String contactId,
                                                                    @Query("showStatus") boolean showStatus);

    /**
     * Deletion and update address the same path, and both reply with DocumentInfo.
     */
    @DELETE("paper/contact/{contactId}/{kindId}/{paperId}")
    Observable<Response<ApiEnvelope<DocumentInfo>>> deleteDocument(@Path("contactId") String contactId,
                                                                   @Path("kindId") String kindId,
                                                                   @Path("paperId") String paperId);

    @PUT("paper/contact/{contactId}/{kindId}/{paperId}")
    Observable<Response<ApiEnvelope<DocumentInfo>>> updateDocument(@Path("contactId") String contactId,
                                                                   @Path("kindId") String kindId,
                                                                   @Path("paperId") String paperId,
                                                                   @Body DocumentRequest data);

    /**
     * POSTs blob metadata to an attribute of a paper; this path ends at attributeId, while the
     * delete, upload and download calls below also need a blobId.
     */
    @POST("paper/contact/{contactId}/{kindId}/{paperId}/{attributeId}")
    rx.Observable<Response<ApiEnvelope<BlobInfo>>> createBlob(@Path("contactId") String contactId,
                                                              @Path("kindId") String kindId,
                                                              @Path("paperId") String paperId,
                                                              @Path("attributeId") String attributeId,
                                                              @Body BlobRequest data);

    @DELETE("paper/contact/{contactId}/{kindId}/{paperId}/{attributeId}/{blobId}")
    rx.Observable<Response<ApiEnvelope<DocumentInfo>>> deleteBlob(@Path("contactId") String contactId,
                                                                  @Path("kindId") String kindId,
                                                                  @Path("paperId") String paperId,
                                                                  @Path("attributeId") String attributeId,
                                                                  @Path("blobId") String blobId);

    @PUT("paper/contact/{contactId}/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    @Multipart
    rx.Observable<Response<ApiEnvelope<BlobInfo>>> uploadBlobFile(@Path("contactId") String contactId,
                                                                  @Path("kindId") String kindId,
                                                                  @Path("paperId") String paperId,
                                                                  @Path("attributeId") String attributeId,
                                                                  @Path("blobId") String blobId,
                                                                  @Part MultipartBody.Part file);


    @GET("paper/contact/{contactId}/{kindId}/{paperId}/{attributeId}/{blobId}/data")
    Observable<ResponseBody> downloadBlob(@Path("contactId") String contactId,
                                          @Path("kindId") String kindId,
                                          @Path("paperId") String paperId,
                                          @Path("attributeId") String attributeId,
                                          @Path("blobId") String blobId);

    /**
     * Takes no arguments and returns the PaperContact envelope from the root of the paper/contact
     * path tree.
     */
    @GET("paper/contact")
    Observable<Response<ApiEnvelope<PaperContact>>> getPaperContacts();
}
