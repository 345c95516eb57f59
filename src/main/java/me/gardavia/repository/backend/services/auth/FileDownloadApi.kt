package me.gardavia.repository.backend.services.auth

import e.b.v
import j.T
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
    fun downloadFile(@Url url:String): v<Response<T>>
}
