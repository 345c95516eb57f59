/*
 * Fetches an absolute URL with GET; @Streaming leaves the body unbuffered, so the caller must read
 * and close it.
 */
package me.gardavia.repository.backend.services.auth

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * File download api for full file URLs
 */
interface FileDownloadApi {

    @GET
    @Streaming
    fun downloadFile(@Url url:String): Single<Response<ResponseBody>>
}
