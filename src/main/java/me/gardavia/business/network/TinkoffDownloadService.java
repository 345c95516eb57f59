/*
 * Downloads from a per-call @Url; @Streaming leaves the body unread, so the caller must consume
 * and close it.
 */
package me.gardavia.business.network;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Single;

public interface TinkoffDownloadService {
    @GET
    @Streaming
    Single<Response<ResponseBody>> downloadFile(@Url String fileUrl);
}
