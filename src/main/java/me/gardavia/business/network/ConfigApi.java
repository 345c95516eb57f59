/*
 * Retrofit calls to GET resources with a name query, one converting the body to ResourcesResponse,
 * the other returning it as a raw String.
 */
package me.gardavia.business.network;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import me.gardavia.api.model.config.ResourcesResponse;

public interface ConfigApi {
    @GET("resources")
    Observable<Response<ResourcesResponse>> getResources(@Query("name") String name);
    @GET("resources")
    Observable<Response<String>> getSmartFiledsDocumentJson(@Query("name") String s);
}
