/*
 * Retrofit API that fetches the certificate pins with a GET on the base URL itself, with optional
 * extra headers.
 */
package app.net.service

import app.net.lifecycle.PinsEnvelope
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CertsService {

    @GET(".")
    fun getCertsPins(@HeaderMap extraParams: Map<String, String> = emptyMap()): Single<PinsEnvelope>

}
