/*
 * Retrofit call to GET getsms/, wrapping the untyped body in a Response.
 */
package me.gardavia.business.network;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface TestSmsApi {
    @GET("getsms/")
    Observable<Response<Object>> getTestSms();
}
