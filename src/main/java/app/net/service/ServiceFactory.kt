/*
 * Builds the Retrofit services from the config: the pins service over a client from
 * PinnedClientFactory, and the store service over the plain client.
 */
package app.net.service

import app.net.core.VerifierConfig
import app.net.lifecycle.PinnedClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(
    private val config: VerifierConfig,
    private val okHttpClient: OkHttpClient,
    private val certsClientCreator: PinnedClientFactory
) {

    fun createCertsService(): CertsService {
        // Retrofit requires config.certsUrl to end in '/'; GET(".") then targets that URL itself,
        // and Gson decodes the PinsEnvelope.
        return Retrofit.Builder()
            .client(certsClientCreator.createClient(config.certsUrl, okHttpClient))
            .baseUrl(config.certsUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CertsService::class.java)
    }

    fun createStoreService(): StoreService? {
        // Returns null when no reportUrl is set. No converter is needed, since the call sends form
        // fields and returns a Completable.
        return config.reportUrl?.let { url ->
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StoreService::class.java)
        }
    }

}
