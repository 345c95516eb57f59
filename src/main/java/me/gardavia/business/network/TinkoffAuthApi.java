/*
 * Retrofit interface for a phone sign-up and PIN session flow under v1/, every call a GET with
 * query parameters. Methods returning Observable of Response emit the response for any HTTP
 * status, so callers must check isSuccessful themselves; log returns a bare Single, which errors
 * on a non-2xx status instead. Retrofit omits a query parameter whose argument is null.
 */
package me.gardavia.business.network;

import me.gardavia.api.model.auth.PingResponse;
import me.gardavia.api.model.auth.SavePinResponse;
import me.gardavia.api.model.auth.SessionResponse;
import me.gardavia.api.model.auth.SignInResponse;
import me.gardavia.api.model.auth.SignOutResponse;
import me.gardavia.api.model.auth.SignUpResult;
import me.gardavia.api.model.auth.SignUpResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface TinkoffAuthApi {
    @GET("v1/ping")
    Observable<Response<PingResponse>> ping();

    /**
     * signUp and signIn share the v1/sign_up path and differ only in the query parameters sent:
     * phone here, pinHash and oldSessionId there.
     */
    @GET("v1/sign_up")
    Observable<Response<SignUpResponse>> signUp(@Query("phone") String phone);

    @GET("v1/confirm")
    Observable<Response<SignUpResult>> confirm(@Query("secretValue") String confirmationCode,
                                               @Query("confirmationType") String confirmationType,
                                               @Query("initialOperationTicket") String initialOperationTicket,
                                               @Query("initialOperation") String initialOperation);

    /**
     * Takes the same ticket, operation and confirmation type as confirm, but no code, and yields
     * the same SignUpResponse type that signUp returns.
     */
    @GET("v1/resendCode/")
    Observable<Response<SignUpResponse>> resendCode(@Query("initialOperationTicket") String initialOperationTicket,
                                                    @Query("confirmationType") String confirmationType,
                                                    @Query("initialOperation") String initialOperation);

    @GET("v1/mobile_save_pin")
    Observable<Response<SavePinResponse>> savePin(@Query("pinHash") final String pinHash);

    @GET("v1/sign_up")
    Observable<Response<SignInResponse>> signIn(@Query("pinHash") final String pinHash,
                                                @Query("oldSessionId") final String oldSessionId);

    @GET("v1/session")
    Observable<Response<SessionResponse>> getSession();

    @GET("v1/sign_out")
    Observable<Response<SignOutResponse>> signOut();

    @GET("v1/log")
    Single<Object> log(@Query("message") String message,
                    @Query("component") String component);
}
